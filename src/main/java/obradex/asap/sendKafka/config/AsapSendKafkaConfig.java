/*
 * Registers the adapter and the sender as beans, and imports SendersConfig so that the Kafka
 * template named monitoring, which the sender needs, is defined in the same context.
 */
package obradex.asap.sendKafka.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

import obradex.asap.sendKafka.adapter.AsapSendKafka;
import obradex.asap.sendKafka.kafka.producer.AsapSender;

//kafka
@Configuration
@Import(SendersConfig.class)
public class AsapSendKafkaConfig {

    @Bean
    public AsapSendKafka monitoringSendKafka() {
        return new AsapSendKafka();
    }

    @Bean
    public AsapSender monitoringSender() {
        return new AsapSender();
    }
}
