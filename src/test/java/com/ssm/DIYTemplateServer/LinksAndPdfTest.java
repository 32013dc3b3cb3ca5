/*
 * Tests how templates link to rules and tables, and how PDF resources are uploaded, recorded and
 * viewed. upload builds a multipart form and posts it to resourceUpload. view sends a GET to
 * courseResourceView and returns raw bytes, because the reply is either the file or JSON.
 * existFlag reads data.flag from getTemplateExist. Each test takes fresh ids from uniqueReportId,
 * so links made by other tests cannot change what it sees.
 */
package com.ssm.DIYTemplateServer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ssm.DIYTemplateServer.util.EnumStatus;
import com.ssm.DIYTemplateServer.util.UploadUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.util.LinkedMultiValueMap;

/**
 * 模板与规则、表的关系，以及模板PDF资源
 */
class LinksAndPdfTest extends ApiTestSupport {

    /**
     * An empty array is sent when a template should link to no rules or tables.
     */
    private static final Integer[] NONE = {};

    private JSONObject upload(String method, String pdfUrl, byte[] file) {
        // The default file name ends in .pdf, so only the size or content decides the outcome.
        return upload(method, pdfUrl, "资源.pdf", file);
    }

    private JSONObject upload(String method, String pdfUrl, String fileName, byte[] file) {
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("token", token);
        form.add("method", method);
        // With no link, the pdfUrl field is left out of the form rather than sent empty.
        if (pdfUrl != null) {
            form.add("pdfUrl", pdfUrl);
        }
        if (file != null) {
            // ByteArrayResource reports no file name, so this override supplies one.
            // fileThatIsNotPdfIsRefused shows that the server judges the format by this name.
            form.add("files", new ByteArrayResource(file) {
                @Override
                public String getFilename() {
                    return fileName;
                }
            });
        }
        // No content type is set here; RestTemplate sends a MultiValueMap that holds resources as
        // multipart/form-data.
        return JSON.parseObject(rest.postForObject("/admin/template/resourceUpload", new HttpEntity<>(form, oneTimeHeaders()), String.class));
    }

    private ResponseEntity<byte[]> view(String query) {
        // token is already the first query parameter, so callers pass extra parameters starting
        // with "&".
        return rest.exchange("/admin/template/courseResourceView?token=" + token + query, HttpMethod.GET,
                new HttpEntity<>(oneTimeHeaders()), byte[].class);
    }

    /**
     * The flag is 3 when no template uses the table, 1 once an enabled template uses it, and 2
     * when the only user is disabled.
     */
    private int existFlag(int tableId) {
        return post("/admin/template/getTemplateExist", json("token", token, "tableId", tableId)).getJSONObject("data").getIntValue("flag");
    }

    @Test
    void removeTemplateRuleShipDropsEveryLinkToTheRule() {
        // A random rule id makes these two templates the only links to it. The first template also
        // links rule 5, which must survive the removal.
        int ruleId = uniqueReportId();
        int first = addTemplate("规则一", "b1", uniqueReportId(), new Integer[]{ruleId, 5}, NONE);
        int second = addTemplate("规则二", "b1", uniqueReportId(), new Integer[]{ruleId}, NONE);
        assertEquals("0", post("/admin/template/removeTemplateRuleShip", json("token", token, "ruleId", ruleId)).getString("code"));
        assertEquals("[5]", detail(first, 0).getJSONObject("data").getString("ruleId"));
        assertEquals("[]", detail(second, 0).getJSONObject("data").getString("ruleId"));
        // A removal request without ruleId is refused with NULL_ERROR.
        assertEquals(EnumStatus.NULL_ERROR.getMsg(), post("/admin/template/removeTemplateRuleShip", json("token", token)).getString("msg"));
    }

    @Test
    void tableChangeMarksTemplatesWaitingUntilTheyAreEdited() {
        int tableId = uniqueReportId();
        // Type 0 means no template uses the table yet.
        assertEquals(0, post("/admin/template/updateTemplateInfoByTableId", json("tableId", tableId)).getJSONObject("data").getIntValue("type"));
        int templateId = addTemplate(tableId);
        // A newly added template is not waiting until its table changes.
        assertEquals("[]", post("/admin/template/listTemplateInfoBytableId", json("tableId", tableId)).getString("data"));
        // Once a template uses the table, the change answers type 1 and that template becomes
        // listed as waiting.
        assertEquals(1, post("/admin/template/updateTemplateInfoByTableId", json("tableId", tableId)).getJSONObject("data").getIntValue("type"));
        assertEquals(templateId, post("/admin/template/listTemplateInfoBytableId", json("tableId", tableId))
                .getJSONArray("data").getJSONObject(0).getIntValue("templateId"));
        // Naming the table in editTableId is what clears the waiting mark that the next assertion
        // checks.
        post("/admin/template/updateTemplate", json("token", token, "templateId", templateId, "templateName", "改", "status", "1",
                "content", "<p>改</p>", "ruleId", NONE, "tableId", NONE, "editTableId", new Integer[]{tableId}));
        assertEquals("[]", post("/admin/template/listTemplateInfoBytableId", json("tableId", tableId)).getString("data"));
    }

    @Test
    void getTemplateExistFlagsEnabledDisabledAndUnusedTables() {
        int tableId = uniqueReportId();
        assertEquals(3, existFlag(tableId));
        int templateId = addTemplate(tableId);
        assertEquals(1, existFlag(tableId));
        post("/admin/template/updateTemplateStatus", json("token", token, "templateId", templateId, "status", "0"));
        assertEquals(2, existFlag(tableId));
    }

    @Test
    void pdfLinkIsRecordedOnceAndViewedAsLink() {
        String link = "https://example.com/" + uniqueReportId() + ".pdf";
        // Method "2" records a link instead of a file. Sending the same link again gives back the
        // same pdfId.
        JSONObject first = upload("2", link, null);
        int pdfId = first.getJSONObject("data").getIntValue("pdfId");
        assertEquals(pdfId, upload("2", link, null).getJSONObject("data").getIntValue("pdfId"));
        // A link with the ftp scheme is refused with URL_ERROR.
        assertEquals(EnumStatus.URL_ERROR.getMsg(), upload("2", "ftp://example.com/a.pdf", null).getString("msg"));
        // For a recorded link, the view answers JSON that carries pdfUrl rather than file bytes.
        JSONObject viewed = JSON.parseObject(new String(view("&pdfId=" + pdfId).getBody(), StandardCharsets.UTF_8));
        assertEquals(link, viewed.getJSONObject("data").getString("pdfUrl"));
        JSONObject both = JSON.parseObject(new String(view("&pdfId=" + pdfId + "&templateId=1").getBody(), StandardCharsets.UTF_8));
        // Passing pdfId and templateId together is refused.
        assertEquals(EnumStatus.PARAMEXCEPTION_ERROR.getMsg(), both.getString("msg"));
    }

    @Test
    void uploadedPdfComesBackFromCourseResourceView() {
        // The bytes start like a PDF, and the random number makes each run's content different.
        byte[] pdf = ("%PDF-1.4 " + uniqueReportId()).getBytes(StandardCharsets.UTF_8);
        JSONObject uploaded = upload("1", null, pdf);
        int pdfId = uploaded.getJSONObject("data").getIntValue("pdfId");
        ResponseEntity<byte[]> byPdf = view("&pdfId=" + pdfId);
        assertEquals(MediaType.APPLICATION_PDF, byPdf.getHeaders().getContentType());
        assertArrayEquals(pdf, byPdf.getBody());
        int templateId = addTemplate(uniqueReportId());
        // Attaching pdfId through updateTemplate lets the view find the same file by templateId.
        // detail then reports method 1, the upload kind.
        post("/admin/template/updateTemplate", json("token", token, "templateId", templateId, "templateName", "有PDF", "status", "1",
                "content", "<p>pdf</p>", "pdfId", pdfId, "ruleId", NONE, "tableId", NONE, "editTableId", NONE));
        assertArrayEquals(pdf, view("&templateId=" + templateId).getBody());
        assertEquals(1, detail(templateId, 0).getJSONObject("data").getIntValue("method"));
    }

    @Test
    void tooLargePdfIsRefusedWithTheLimitInWords() {
        // 10 * 1024 * 1024 + 1 = 10485761 bytes, one byte over the 10485760 limit that getParams
        // reports. The message appends that limit as "10.00MB".
        JSONObject answer = upload("1", null, new byte[10 * 1024 * 1024 + 1]);
        assertEquals(EnumStatus.MAXFILESIZE_ERROR.getMsg() + "10.00MB", answer.getString("msg"));
    }

    @Test
    void fileThatIsNotPdfIsRefused() {
        JSONObject answer = upload("1", null, "资源.txt", "text".getBytes(StandardCharsets.UTF_8));
        assertEquals(EnumStatus.UPLOAD_FORMAT_ERROR.getMsg(), answer.getString("msg"));
    }

    @Test
    void uploadedImageIsWrittenToAPathNotYetThere(@TempDir Path folder) throws Exception {
        Path target = folder.resolve("images/a.png");
        // The images folder does not exist in the new temp dir, so this passes only if uploadImage
        // creates it before writing.
        assertTrue(UploadUtil.uploadImage(new MockMultipartFile("files", "a.png", "image/png", new byte[]{1, 2}), target.toString()));
        assertArrayEquals(new byte[]{1, 2}, Files.readAllBytes(target));
    }
}
