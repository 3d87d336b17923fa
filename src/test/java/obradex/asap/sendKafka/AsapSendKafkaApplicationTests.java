/*
 * Tests run the application against an embedded Kafka broker whose address is put into
 * kafka.topics.asap.bootstrap-servers, publishing through AsapSendKafka or AsapSender and reading
 * back what reached topic "asap". Each test passes its sending code to firstRecordAfter, which
 * attaches a fresh consumer before the code runs and returns the first record that arrives.
 */
package obradex.asap.sendKafka;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.UUID;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.UseMainMethod;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.kafka.core.DefaultKafkaConsumerFactory;
import org.springframework.kafka.test.EmbeddedKafkaBroker;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.kafka.test.utils.KafkaTestUtils;

import obradex.asap.sendKafka.adapter.AsapSendKafka;
import obradex.asap.sendKafka.kafka.producer.AsapSender;

@SpringBootTest(useMainMethod = UseMainMethod.ALWAYS)
@EmbeddedKafka(topics = "asap", bootstrapServersProperty = "kafka.topics.asap.bootstrap-servers")
@ExtendWith(OutputCaptureExtension.class)
class AsapSendKafkaApplicationTests {

    @Autowired
    private AsapSendKafka asapSendKafka;

    @Autowired
    private AsapSender asapSender;

    @Autowired
    private EmbeddedKafkaBroker embeddedKafka;

    /**
     * A random group id gives each call its own consumer group, so no committed offsets from an
     * earlier test carry over; auto-commit is "false".
     */
    private ConsumerRecord<String, String> firstRecordAfter(Runnable sending) {
        try (var consumer = new DefaultKafkaConsumerFactory<String, String>(
                KafkaTestUtils.consumerProps(UUID.randomUUID().toString(), "false", embeddedKafka)).createConsumer()) {
            // Passing true seeks to the end of the topic, which is why subscribing must come
            // before sending: records from earlier tests are skipped and only this run's output is
            // seen.
            embeddedKafka.consumeFromAnEmbeddedTopic(consumer, true, "asap");
            sending.run();
            // getRecords polls until at least one record arrives and fails the test if none does.
            return KafkaTestUtils.getRecords(consumer).iterator().next();
        }
    }

    @Test
    void sendPublishesTheNotificationAsJsonWithUuidHeader() {
        ConsumerRecord<String, String> record = firstRecordAfter(() -> asapSendKafka.send(
                "billing", "email", "noreply@obradex", List.of("a@obradex", "b@obradex"), "Invoice", "Paid"));

        assertThat(record.value()).isEqualTo("{\"process_nm\":\"billing\",\"channel\":\"email\",\"sender\":\"noreply@obradex\","
                + "\"recipients\":[\"a@obradex\",\"b@obradex\"],\"topic\":\"Invoice\",\"text\":\"Paid\"}");
        // UUID.fromString throws on anything that is not a UUID, so this line acts as the header
        // assertion.
        UUID.fromString(new String(record.headers().lastHeader("uuid").value()));
    }

    @Test
    void senderPublishesTheRawMessageToTheConfiguredTopic() {
        ConsumerRecord<String, String> record = firstRecordAfter(() -> asapSender.send("raw message"));

        assertThat(record.value()).isEqualTo("raw message");
        assertThat(asapSender.getTopic()).isEqualTo("asap");
    }

    @Test
    void sendWithANullValueLogsTheErrorAndSendsNothing(CapturedOutput output) {
        // The null send comes first, so if it had published anything, that record, not "after the
        // null", would be returned.
        ConsumerRecord<String, String> record = firstRecordAfter(() -> {
            asapSendKafka.send("billing", "email", null, List.of("a@obradex"), "Invoice", "Paid");
            asapSender.send("after the null");
        });

        assertThat(output).contains("Error while logging");
        assertThat(record.value()).isEqualTo("after the null");
    }
}
