/*
 * Gathers the queue names that producers and consumers share. Receiver's listeners and Sender's
 * methods both refer to these constants, so a message sent under one of these names reaches the
 * handler bound to the same name.
 */
package com.ssm.DIYTemplateServer.util.message;

public class QueuesName {

    /**
     * 用户操作插入的队列
     */
    public static final String QUEUESNAME_USERLOG = "userLog";

    /**
     * 用户操作插入的队列
     */
    public static final String QUEUESNAME_CUSTOMERLOG = "customerLog";

    /**
     *根据ID查询板块
     */
    public static final String QUEUESNAME_BOARDNAME ="getBoardById";

    /**
     *根据ID查询报表名称
     */
    public static final String QUEUESNAME_REPORTIDNAME ="getReportNameById";

    /**
     *根据模板ID（提供修改表ID)查询模板信息
     */
    public static final String QUEUESNAME_DETAIL ="detail";

    /**
     *模板是否使用过
     */
    public static final String QUEUESNAME_TEMPLATESISUSED ="templatesIsUsed";

    /**
     *根据模板ID查询版本(listVersionNo)
     */
    public static final String QUEUESNAME_LISTVERSIONNO ="listVersionNo";

    /**
     *复制模板操作
     */
    public static final String QUEUESNAME_COPYTEMPLATE ="copyTemplate";
}
