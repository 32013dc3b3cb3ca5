CREATE TABLE IF NOT EXISTS template (
    template_id INT AUTO_INCREMENT PRIMARY KEY,
    template_name VARCHAR(255),
    board_id VARCHAR(64),
    report_id INT,
    status VARCHAR(2) COMMENT '0未启用 1启用',
    creat_time DATETIME,
    creator VARCHAR(64),
    description VARCHAR(1000),
    pdf_id INT DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS template_content (
    template_id INT NOT NULL,
    version_no INT NOT NULL,
    content LONGTEXT,
    public_json LONGTEXT,
    user_json LONGTEXT,
    combine_json LONGTEXT,
    create_time DATETIME,
    PRIMARY KEY (template_id, version_no)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS template_rule_ship (
    id INT AUTO_INCREMENT PRIMARY KEY,
    template_id INT NOT NULL,
    rule_id INT NOT NULL,
    status INT DEFAULT 0,
    KEY idx_rule_ship_template (template_id),
    KEY idx_rule_ship_rule (rule_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS template_table_ship (
    table_ship_id INT AUTO_INCREMENT PRIMARY KEY,
    template_id INT NOT NULL,
    table_id INT NOT NULL,
    type INT DEFAULT 0 COMMENT '0可查询 1待修改',
    KEY idx_table_ship_template (template_id),
    KEY idx_table_ship_table (table_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS template_pdf (
    pdf_id INT AUTO_INCREMENT PRIMARY KEY,
    method INT,
    pdf_url VARCHAR(1000),
    create_time DATETIME
) DEFAULT CHARSET = utf8mb4;
