/*
 * Contract for a sender that publishes a string message and reports its topic.
 */
package obradex.asap.sendKafka.kafka.producer;

public interface SenderInterface {
    void send(String message);

    String getTopic();
}
