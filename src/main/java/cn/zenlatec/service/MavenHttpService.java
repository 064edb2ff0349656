/*
 * Declares two JSON GET requests against a Maven repository service through annotations: a base
 * URL, each method's path with fixed query parameters, an Accept header and a @Param map of
 * further values.
 */
package cn.zenlatec.service;

import cn.zenlatec.HttpEntity;
import cn.zenlatec.annotation.Get;
import cn.zenlatec.annotation.Header;
import cn.zenlatec.annotation.HttpService;
import cn.zenlatec.annotation.Param;

import java.util.Map;

@HttpService(baseUrl = "${maven.base-url:https://s01.oss.sonatype.org/service/local}")
public class MavenHttpService {
    @Get(url = "/lucene/search?collapseresults=true")
    @Header("Accept:application/json,application/vnd.siesta-error-v1+json,application/vnd.siesta-validation-errors-v1+json")
    public HttpEntity getByArtifactId(@Param Map<String, Object> paramMap) {
        return null;
    }

    /**
     * The fixed query already sets r=releases, g=cn.zenlatec and e=jar, so paramMap does not need
     * to supply those.
     */
    @Get(url = "/artifact/maven/resolve?r=releases&g=cn.zenlatec&e=jar&isLocal=true")
    @Header("Accept:application/json,application/vnd.siesta-error-v1+json,application/vnd.siesta-validation-errors-v1+json")
    public HttpEntity getInfo(@Param Map<String, Object> paramMap) {
        return null;
    }
}
