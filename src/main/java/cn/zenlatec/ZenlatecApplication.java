/*
 * Starts the Spring Boot application; component scanning covers cn.zenlatec and every package
 * beneath it.
 */
package cn.zenlatec;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class ZenlatecApplication {
    public static void main(String[] args) {
        SpringApplication.run(ZenlatecApplication.class, args);
    }
}
