/*
 * Defines the Kafka producer that AsapSender uses. A producer factory is built from the configured
 * bootstrap servers with string keys and values. A KafkaTemplate is then registered under the name
 * monitoring.
 */
package obradex.asap.sendKafka.config;

import java.util.HashMap;
import java.util.Map;

import org.apache.kafka.clients.producer.ProducerConfig;
import org.apache.kafka.common.serialization.StringSerializer;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.kafka.core.DefaultKafkaProducerFactory;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.kafka.core.ProducerFactory;

@Configuration
public class SendersConfig {
    /**
     * This holds the bootstrap server list from the property, and startup fails if the property is
     * unset because no default is given.
     */
    @Value("${kafka.topics.asap.bootstrap-servers}")
    private String MONITORING_BOOTSTRAP;

    @Bean
    public ProducerFactory<String, String> MonitoringProducerFactory() {
        Map<String, Object> configProps = new HashMap<>();
        configProps.put(
                ProducerConfig.BOOTSTRAP_SERVERS_CONFIG,
                MONITORING_BOOTSTRAP);
        // Records are sent with a null key, but the producer still needs a key serializer
        // configured.
        configProps.put(
                ProducerConfig.KEY_SERIALIZER_CLASS_CONFIG,
                StringSerializer.class);
        configProps.put(
                ProducerConfig.VALUE_SERIALIZER_CLASS_CONFIG,
                StringSerializer.class);
        return new DefaultKafkaProducerFactory<>(configProps);
    }

    @Bean(name = "monitoring")
    public KafkaTemplate<String, String> MonitoringAnswerKafkaTemplate() {
        // Calling the factory method inside a @Configuration class goes through Spring's proxy and
        // returns the singleton factory bean, not a new factory on each call.
        return new KafkaTemplate<>(MonitoringProducerFactory());
    }

}
