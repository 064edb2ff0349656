/*
 * Writes text to the HTTP response of the request bound to the current thread and flushes it at
 * once, so each call can reach the client before the request finishes.
 */
package cn.zenlatec.utils;

import jakarta.servlet.http.HttpServletResponse;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class HttpServletWriteUtils {

    public void writeAndFlush(String msg) {
        HttpServletResponse response;
        try {
            // If no request is bound to the thread, the cast result is null and the exception is
            // silently swallowed.
            response = ((ServletRequestAttributes)
                    RequestContextHolder.getRequestAttributes()).getResponse();
            response.getWriter().write(msg);
            response.flushBuffer();
        } catch (Exception ignored) {}
    }

    public void writeLineAndFlush(String msg) {
        HttpServletResponse response;
        try {
            response = ((ServletRequestAttributes)RequestContextHolder.getRequestAttributes()).getResponse();
            // The encoding must be set before getWriter, because the writer's charset is fixed
            // once it is obtained.
            response.setCharacterEncoding("UTF-8");
            response.setContentType("text/html;charset=UTF-8");
            response.getWriter().write("<span style='color:white'>"+msg+"</span><br>");
            response.flushBuffer();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
}
