/*
 * Starts the Spring Boot application, which scans this package and its subpackages for the Kafka
 * beans.
 */
package obradex.asap.sendKafka;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class AsapSendKafkaApplication {
	public static void main(String[] args) {	
		SpringApplication.run(AsapSendKafkaApplication.class, args);
	}
}
