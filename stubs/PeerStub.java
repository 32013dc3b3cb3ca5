/*
 * 对端服务的替身（stand-in），不属于本服务：
 * 本服务通过 RabbitMQ（convertSendAndReceive）向板块服务、公告类型服务和操作日志服务发请求，
 * 这些服务不在本项目中。本程序声明并应答这三个队列，名称取自同目录的 names.properties：
 *   getBoardById      {"boardId":["b1",...]}  -> {"code":"0","data":[{"boardId":"b1","boardName":"..."}]}
 *   getReportNameById {"reportId":[1,...]}    -> {"code":"0","data":[{"reportId":1,"reportName":"..."}]}
 *   userLog           UserTLogRequest 的 json -> 打印一行并应答 "0"
 * 启动：mvn -q -f stubs/pom.xml compile exec:java（RabbitMQ 地址取 spring.rabbitmq.host 等系统属性，默认本机 guest/guest）
 */

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.ConnectionFactory;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.function.Function;

public class PeerStub {

    private static final Properties NAMES = new Properties();

    public static void main(String[] args) throws Exception {
        NAMES.load(new InputStreamReader(PeerStub.class.getResourceAsStream("/names.properties"), StandardCharsets.UTF_8));
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost(System.getProperty("spring.rabbitmq.host", "localhost"));
        factory.setPort(Integer.getInteger("spring.rabbitmq.port", 5672));
        factory.setUsername(System.getProperty("spring.rabbitmq.username", "guest"));
        factory.setPassword(System.getProperty("spring.rabbitmq.password", "guest"));
        Channel channel = factory.newConnection().createChannel();
        answer(channel, "getBoardById", request -> names(request, "boardId", "board", "boardName"));
        answer(channel, "getReportNameById", request -> names(request, "reportId", "report", "reportName"));
        answer(channel, "userLog", request -> {
            System.out.println("操作日志：" + request);
            return "0";
        });
        System.out.println("对端服务替身已启动：getBoardById、getReportNameById、userLog");
    }

    /** 声明队列，把每个请求的应答发回请求方的 replyTo */
    private static void answer(Channel channel, String queue, Function<String, String> handler) throws Exception {
        channel.queueDeclare(queue, true, false, false, null);
        channel.basicConsume(queue, true, (tag, delivery) -> {
            AMQP.BasicProperties request = delivery.getProperties();
            String reply = handler.apply(new String(delivery.getBody(), StandardCharsets.UTF_8));
            if (request.getReplyTo() != null) {
                AMQP.BasicProperties props = new AMQP.BasicProperties.Builder()
                        .correlationId(request.getCorrelationId()).contentType("text/plain").contentEncoding("UTF-8").build();
                channel.basicPublish("", request.getReplyTo(), props, reply.getBytes(StandardCharsets.UTF_8));
            }
        }, tag -> { });
    }

    /** 按请求中的ID数组查名称，只答复已知的ID */
    private static String names(String request, String idKey, String prefix, String nameKey) {
        JSONArray data = new JSONArray();
        JSONArray ids = JSON.parseObject(request).getJSONArray(idKey);
        for (int i = 0; ids != null && i < ids.size(); i++) {
            String name = NAMES.getProperty(prefix + "." + ids.get(i));
            if (name != null) {
                JSONObject item = new JSONObject(true);
                item.put(idKey, ids.get(i));
                item.put(nameKey, name);
                data.add(item);
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("code", "0");
        answer.put("data", data);
        return answer.toJSONString();
    }
}
