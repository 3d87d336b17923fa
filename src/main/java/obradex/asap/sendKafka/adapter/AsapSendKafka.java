/*
 * Builds a JSON message from a process name, channel, sender, recipient list, topic and text, and
 * passes its string form to AsapSender for publishing to Kafka.
 */
package obradex.asap.sendKafka.adapter;

import java.util.List;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObjectBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import obradex.asap.sendKafka.kafka.producer.AsapSender;

@Service
public class AsapSendKafka {
    private static final Logger log = LoggerFactory.getLogger(AsapSendKafka.class);

    @Autowired
    private AsapSender asapSender;

    public void send(String processNm, String channel, String sender, List<String> recipients, String emailTopic, String text) {
        // Any exception, such as one from a null recipients list or a null field value, is logged
        // and not rethrown, so the caller gets no failure signal.
        try {
            JsonObjectBuilder messageBuilder = Json.createObjectBuilder();
            JsonArrayBuilder recipientsArray = Json.createArrayBuilder();
            // Each recipient becomes one array element in list order, and an empty list yields an
            // empty array.
            for (String recipient : recipients) {
                recipientsArray.add(recipient);
            }
            
            asapSender.send(messageBuilder.add("process_nm", processNm).add("channel", channel).add("sender", sender).add("recipients", recipientsArray).add("topic", emailTopic).add("text", text).build().toString());
        } catch (Exception e) {
            log.error("Error while logging: {}" , e.getMessage(), e);
        }
    }

}
