/*
 * Publishes string messages to the configured topic through the template named monitoring, and
 * tags each record with a header holding a fresh random UUID.
 */
package obradex.asap.sendKafka.kafka.producer;

import java.util.List;
import java.util.UUID;

import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.header.internals.RecordHeader;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.stereotype.Service;

@Service
public class AsapSender implements SenderInterface{
    @Autowired
    @Qualifier("monitoring")
    private KafkaTemplate<String, String> monitoringKafkaTemplate;

    /**
     * This is the topic name from the property, and with no default given, the property must be
     * set.
     */
    @Value("${kafka.topics.asap.topic_name}")
    private String TOPIC;

    @Override
    public void send(String message) {
        RecordHeader header = new RecordHeader("uuid", UUID.randomUUID().toString().getBytes());
        // Null partition, timestamp and key let the producer choose the partition and stamp the
        // time, and the header list carries the UUID.
        ProducerRecord<String, String> record = new ProducerRecord<>(TOPIC, null, null, null, message, List.of(header));
        // The send result is not awaited, so this returns before the broker acknowledges the
        // record.
        monitoringKafkaTemplate.send(record);
    }

    @Override
    public String getTopic() {
        return TOPIC;
    }

}
