/*
 * Holds a response's status code and body text, as the @Get proxies return it.
 */
package cn.zenlatec;

public record HttpEntity(int code, String body) {
}
