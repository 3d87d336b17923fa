package obradex.asap.example;

import java.util.List;

import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Import;

import obradex.asap.sendKafka.adapter.AsapSendKafka;
import obradex.asap.sendKafka.config.AsapSendKafkaConfig;

// Example: another Spring application that imports AsapSendKafkaConfig and sends one notification.
// Arguments: process name, channel, sender, recipients (comma-separated), subject, text; options such as --kafka.topics.asap.bootstrap-servers=HOST:PORT may stand beside them.
@SpringBootApplication
@Import(AsapSendKafkaConfig.class)
public class SendExample {
    public static void main(String[] args) {
        // Closing the context after the single send lets the example exit instead of staying up.
        try (ConfigurableApplicationContext context = SpringApplication.run(SendExample.class, args)) {
            // Only plain arguments are counted, so --options never shift indexes 0 to 5. Fewer
            // than six plain arguments throws IndexOutOfBoundsException.
            List<String> values = context.getBean(ApplicationArguments.class).getNonOptionArgs();
            // A recipients argument of "a,b" becomes ["a", "b"].
            context.getBean(AsapSendKafka.class).send(values.get(0), values.get(1), values.get(2),
                    List.of(values.get(3).split(",")), values.get(4), values.get(5));
        }
    }
}
