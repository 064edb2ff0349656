/*
 * Wraps each bean whose class carries @HttpService in a class-based proxy once the bean is
 * initialized. A call to a method with @Get becomes a blocking HTTP GET. Its URL is the resolved
 * base URL plus the method's path, followed by each @Param map argument as URL-encoded query
 * pairs, and the request carries the method's @Header. The response's status and body come back as
 * an HttpEntity. All proxies share one HttpClient.
 */
package cn.zenlatec.annotation;

import cn.zenlatec.HttpEntity;

import java.lang.reflect.Parameter;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.aopalliance.intercept.MethodInterceptor;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Proxies each @HttpService bean: an @Get method sends its request and answers an HttpEntity.
 */
@Component
public class HttpServiceProcessor implements BeanPostProcessor {
    private final HttpClient client = HttpClient.newHttpClient();
    private final Environment environment;

    public HttpServiceProcessor(Environment environment) {
        this.environment = environment;
    }

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) {
        HttpService service = bean.getClass().getAnnotation(HttpService.class);
        if (service == null) {
            return bean;
        }
        // Placeholders are resolved once, when the bean is created, so a property such as
        // maven.base-url must be set before then and is not re-read on each call.
        String baseUrl = environment.resolvePlaceholders(service.baseUrl());
        ProxyFactory factory = new ProxyFactory(bean);
        // Subclass the bean's class rather than proxy its interfaces, so code that injects the
        // concrete class still receives the proxy.
        factory.setProxyTargetClass(true);
        factory.addAdvice((MethodInterceptor) invocation -> {
            Get get = invocation.getMethod().getAnnotation(Get.class);
            // Methods without @Get, Object's own methods among them, run on the bean itself.
            if (get == null) {
                return invocation.proceed();
            }
            StringBuilder url = new StringBuilder(baseUrl + get.url());
            Parameter[] parameters = invocation.getMethod().getParameters();
            for (int i = 0; i < parameters.length; i++) {
                // Each entry adds "?" if the URL has none yet and "&" otherwise; e.g. path
                // "/s?x=1" with {a: b} gives "/s?x=1&a=b". Keys and values are converted by string
                // concatenation, so a null becomes "null".
                if (parameters[i].isAnnotationPresent(Param.class)) {
                    ((Map<?, ?>) invocation.getArguments()[i]).forEach((key, value) -> url.append(url.indexOf("?") < 0 ? "?" : "&")
                            .append(URLEncoder.encode(key + "", StandardCharsets.UTF_8)).append('=')
                            .append(URLEncoder.encode(value + "", StandardCharsets.UTF_8)));
                }
            }
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url.toString()));
            for (Header header : invocation.getMethod().getAnnotationsByType(Header.class)) {
                // The limit of 2 keeps any further colons in the value; the text must contain at
                // least one colon for nameValue[1] to exist.
                String[] nameValue = header.value().split(":", 2);
                request.header(nameValue[0], nameValue[1]);
            }
            // Any status, 404 included, comes back in the HttpEntity; only a failed exchange
            // throws.
            HttpResponse<String> response = client.send(request.build(), HttpResponse.BodyHandlers.ofString());
            return new HttpEntity(response.statusCode(), response.body());
        });
        return factory.getProxy();
    }
}
