/*
 * Tests template listing, creation, versioning, copying, deletion, status and parameter checks
 * over HTTP. Each test makes its own board and report ids, so rows from other tests cannot change
 * its counts or order. Peer names come from PeerQueues, which is why expected names are prefix +
 * id. list asks for page 1 of 10, and names joins the template names in the order returned, so a
 * sort order can be checked as one string.
 */
package com.ssm.DIYTemplateServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ssm.DIYTemplateServer.util.EnumStatus;
import com.ssm.DIYTemplateServer.util.message.Sender;

import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 模板与内容版本的接口
 */
class TemplateApiTest extends ApiTestSupport {

    private static final Integer[] NONE = {};

    /**
     * A UUID board confines list results to templates made in this test.
     */
    private static String uniqueBoard() {
        return "board-" + UUID.randomUUID();
    }

    private JSONObject list(String boardId, int flag) {
        // flag picks the sort: 0 by time, newest first; 1 by Chinese name; any other value is
        // refused.
        return post("/admin/template/list", json("token", token, "boardId", new String[]{boardId}, "flag", flag, "page", 1, "pageSize", 10));
    }

    private static String names(JSONObject answer) {
        return answer.getJSONArray("data").stream().map(o -> ((JSONObject) o).getString("templateName")).collect(Collectors.joining(","));
    }

    @Test
    void listFiltersAndPagesWithPeerNames() {
        String board = uniqueBoard();
        int reportId = uniqueReportId();
        addTemplate("年报", board, reportId, NONE, NONE);
        addTemplate("季报", board, uniqueReportId(), NONE, NONE);
        JSONObject answer = post("/admin/template/list", json("token", token, "boardId", new String[]{board},
                "templateName", "年", "reportId", reportId, "status", "1", "page", 1, "pageSize", 10));
        assertEquals(1L, answer.getLongValue("record"));
        JSONObject row = answer.getJSONArray("data").getJSONObject(0);
        // boardName and reportName come from the peer queues, not the database.
        assertEquals("板块" + board, row.getString("boardName"));
        assertEquals("公告类型" + reportId, row.getString("reportName"));
        // Without those filters, both templates on the board are counted.
        assertEquals(2L, list(board, 0).getLongValue("record"));
    }

    @Test
    void peerThatDoesNotAnswerGivesNoReply(@Autowired Sender sender) {
        // No listener consumes a random queue name, so send gives null instead of an answer.
        assertNull(sender.send(json("boardId", new String[]{"b1"}), "silent-" + UUID.randomUUID()));
    }

    @Test
    void listSortsByTimeOrChineseNameAndRefusesOtherFlags() {
        String board = uniqueBoard();
        // Templates are created in the order 阿, 中, 北. Flag 0 gives "北,中,阿", newest first. Flag 1
        // gives "阿,北,中", the pinyin order a, bei, zhong.
        for (String name : new String[]{"阿", "中", "北"}) {
            addTemplate(name, board, uniqueReportId(), NONE, NONE);
        }
        assertEquals("北,中,阿", names(list(board, 0)));
        assertEquals("阿,北,中", names(list(board, 1)));
        assertEquals(EnumStatus.PARAMEXCEPTION_ERROR.getMsg(), list(board, 2).getString("msg"));
    }

    @Test
    void addStoresFirstVersionAndLinksAndRefusesTheSameTemplate() {
        int reportId = uniqueReportId();
        int templateId = addTemplate(reportId);
        JSONObject data = detail(templateId, 0).getJSONObject("data");
        // The first stored version is 1, and the creator is the "tester" id from the session that
        // signIn stored.
        assertEquals(1, data.getIntValue("versionNo"));
        assertEquals("<p>模板" + reportId + "</p>", data.getString("content"));
        assertEquals("tester", data.getString("creator"));
        // Rule and table links come back as JSON text, such as "[1,2]".
        assertEquals("[1,2]", data.getString("ruleId"));
        assertEquals("[" + reportId + "]", data.getString("tableId"));
        assertEquals("b1", data.getString("boardId"));
        assertEquals("板块b1", data.getString("boardName"));
        // Adding again with the same report, board and name is refused. addTemplate throws with
        // the reply JSON as its message, which is parsed here.
        IllegalStateException refused = assertThrows(IllegalStateException.class, () -> addTemplate(reportId));
        assertEquals(EnumStatus.REPETITION_ERROR.getMsg(), JSONObject.parseObject(refused.getMessage()).getString("msg"));
    }

    @Test
    void addSendsOneOperationLog() {
        addTemplate(uniqueReportId());
        JSONArray logs = new JSONArray();
        // USER_LOGS holds logs from every test, so only those with this test's token are counted.
        PeerQueues.USER_LOGS.stream().filter(log -> token.equals(log.getString("token"))).forEach(logs::add);
        assertEquals(1, logs.size());
        assertEquals("任务模板新增", logs.getJSONObject(0).getString("operation"));
        assertEquals("模板模块", logs.getJSONObject(0).getString("module"));
    }

    @Test
    void deleteRemovesTemplateAndItsLinks() {
        int reportId = uniqueReportId();
        int templateId = addTemplate(reportId);
        assertEquals("0", post("/admin/template/deleteTemplate", json("token", token, "templateId", templateId)).getString("code"));
        // detail for a deleted template answers code "1". Flag 3 shows that no link to its table,
        // the report id, is left.
        assertEquals("1", detail(templateId, 0).getString("code"));
        assertEquals(3, post("/admin/template/getTemplateExist", json("token", token, "tableId", reportId))
                .getJSONObject("data").getIntValue("flag"));
    }

    @Test
    void updateStoresNextVersionAndKeepsTheFirst() {
        int reportId = uniqueReportId();
        int templateId = addTemplate(reportId);
        JSONObject answer = post("/admin/template/updateTemplate", json("token", token, "templateId", templateId,
                "templateName", "新名", "status", "1", "content", "<p>第二版</p>", "publicJson", "{}", "userJson", "{}",
                "description", "改", "ruleId", new Integer[]{3}, "tableId", new Integer[]{7}, "editTableId", NONE));
        assertEquals("0", answer.getString("code"));
        JSONObject newest = detail(templateId, 0).getJSONObject("data");
        // An update stores version 2 with the new name, content and links.
        assertEquals(2, newest.getIntValue("versionNo"));
        assertEquals("<p>第二版</p>", newest.getString("content"));
        assertEquals("新名", newest.getString("templateName"));
        assertEquals("[3]", newest.getString("ruleId"));
        assertEquals("[7]", newest.getString("tableId"));
        // Version 1 keeps the content it was created with.
        assertEquals("<p>模板" + reportId + "</p>", detail(templateId, 1).getJSONObject("data").getString("content"));
        JSONArray versions = post("/admin/template/listVersionNo", json("token", token, "templateId", templateId)).getJSONArray("data");
        // listVersionNo lists the newest version first.
        assertEquals(2, versions.getJSONObject(0).getIntValue("versionNo"));
        assertEquals(1, versions.getJSONObject(1).getIntValue("versionNo"));
    }

    @Test
    void getTemplateByReportIdListsThatReportType() {
        int reportId = uniqueReportId();
        int first = addTemplate("甲", "b1", reportId, NONE, NONE);
        int second = addTemplate("乙", "b2", reportId, NONE, NONE);
        // A template of another report type is added so the test can show it is left out.
        addTemplate(uniqueReportId());
        JSONArray data = post("/admin/template/getTemplateByReportId", json("reportId", reportId)).getJSONArray("data");
        assertEquals(2, data.size());
        assertEquals(first, data.getJSONObject(0).getIntValue("templateId"));
        // Rows come back in creation order.
        assertEquals(second, data.getJSONObject(1).getIntValue("templateId"));
    }

    @Test
    void copyMakesOneCopyPerBoardAndReportType() {
        int reportId = uniqueReportId();
        int templateId = addTemplate(reportId);
        // The same request body is sent up to three times.
        JSONObject copy = json("token", token, "templateId", templateId, "boardId", "b2", "reportId", reportId);
        JSONObject first = post("/admin/template/copyTemplate", copy);
        assertEquals(EnumStatus.OPERATION_SUCCESS.getMsg(), first.getString("msg"));
        int copyId = first.getJSONObject("data").getIntValue("templateId");
        JSONObject data = detail(copyId, 0).getJSONObject("data");
        assertEquals("b2", data.getString("boardId"));
        assertEquals("<p>模板" + reportId + "</p>", data.getString("content"));
        assertEquals("[1,2]", data.getString("ruleId"));
        JSONObject again = post("/admin/template/copyTemplate", copy);
        // Copying again to the same board and report type is refused with TEMPLATESAME_ERROR, and
        // the reply carries the id of the existing copy.
        assertEquals(EnumStatus.TEMPLATESAME_ERROR.getMsg(), again.getString("msg"));
        assertEquals(copyId, again.getJSONObject("data").getIntValue("templateId"));
        copy.put("boardId", "b1");
        // Copying into b1, where the source template itself sits with the same report type, gives
        // TEMPLATE_REPEATING_ERROR instead.
        assertEquals(EnumStatus.TEMPLATE_REPEATING_ERROR.getMsg(), post("/admin/template/copyTemplate", copy).getString("msg"));
    }

    @Test
    void statusIsChangedAndRead() {
        int templateId = addTemplate(uniqueReportId());
        assertEquals("0", post("/admin/template/updateTemplateStatus", json("token", token, "templateId", templateId, "status", "0")).getString("code"));
        JSONObject status = post("/admin/template/getTemplateStatus", json("token", token, "templateId", templateId)).getJSONObject("data");
        // Status "0" sent in the update is read back as status 2, with the state 停用.
        assertEquals(2, status.getIntValue("status"));
        assertEquals("停用", status.getString("state"));
        // Integer.MAX_VALUE stands for an id no template has. The batch leaves it out, so one row
        // remains.
        JSONArray statuses = post("/admin/template/listTemplateStatus", json("token", token, "templateId", new Integer[]{templateId, Integer.MAX_VALUE})).getJSONArray("data");
        assertEquals(1, statuses.size());
        assertEquals(2, statuses.getJSONObject(0).getIntValue("status"));
        // A single query for that unknown id answers status 3.
        assertEquals(3, post("/admin/template/getTemplateStatus", json("token", token, "templateId", Integer.MAX_VALUE))
                .getJSONObject("data").getIntValue("status"));
    }

    @Test
    void deskDetailAnswersTheNewestVersion() {
        int reportId = uniqueReportId();
        int templateId = addTemplate(reportId);
        // The desk path, without /admin, answers the newest version together with its report name.
        JSONObject data = post("/template/detail", json("token", token, "templateId", templateId)).getJSONObject("data");
        assertEquals(templateId, data.getIntValue("templateId"));
        assertEquals("公告类型" + reportId, data.getString("reportName"));
    }

    @Test
    void emptyTokenOrMissingIdIsRefused() {
        String nullError = EnumStatus.NULL_ERROR.getMsg();
        // An empty token is refused in the same way as a missing one, and so are a missing
        // templateId on delete and on status.
        assertEquals(nullError, post("/admin/template/list", json("token", "", "boardId", new String[]{"b1"})).getString("msg"));
        assertEquals(nullError, post("/admin/template/detail", json("templateId", 1)).getString("msg"));
        assertEquals(nullError, post("/admin/template/deleteTemplate", json("token", token)).getString("msg"));
        assertEquals(nullError, post("/admin/template/getTemplateStatus", json("token", token)).getString("msg"));
    }
}
