/*
 * Runs the application with a MockMvc web layer, a GreenMail SMTPS server and a child process
 * running NexusStub over a temporary Maven repository. The tests cover single-row config
 * endpoints, validation messages, file records, local upload and delete, mail sending, the HTTP
 * service proxy, response writing, and role-filtered notices. @BeforeEach empties the mail-config,
 * file-config and file tables so each test starts without stored settings. @AfterEach unbinds any
 * request attributes a test bound to its thread. The stub starts before the Spring context is
 * built and is destroyed after all tests.
 */
package cn.zenlatec;

import static org.hamcrest.Matchers.contains;
import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import cn.zenlatec.dao.*;
import cn.zenlatec.dao.emailconfig.EmailConfigRepository;
import cn.zenlatec.data.Notice;
import cn.zenlatec.data.ZenlatecFile;
import cn.zenlatec.data.vo.EmailContentProperties;
import cn.zenlatec.data.vo.EmailTemplateProperties;
import cn.zenlatec.service.MavenHttpService;
import cn.zenlatec.service.NoticeService;
import cn.zenlatec.service.upload.UploadFileService;
import cn.zenlatec.utils.EmailSendUtils;
import cn.zenlatec.utils.HttpServletWriteUtils;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.BodyPart;
import jakarta.mail.internet.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.*;
import org.springframework.test.context.*;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * GreenMail serves SMTPS with src/test/resources/mail.p12, which the test JVM trusts (see the pom);
 * MavenHttpService calls stubs/NexusStub.java, which prints each request.
 */
@SpringBootTest
@AutoConfigureMockMvc
class ZenlatecApplicationTest {
    /**
     * The mailbox user matches MAIL's username and password, so authenticated sends are accepted.
     * The server is fresh for each test, which is why every mail test reads received messages from
     * index 0.
     */
    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTPS)
            .withConfiguration(GreenMailConfiguration.aConfig().withUser("sender@zenlatec.cn", "secret"));
    /**
     * The stub process, kept so stopStub can destroy it.
     */
    static Process stub;
    /**
     * The stub's standard output: its first line names the port, and each later line echoes one
     * received request.
     */
    static BufferedReader requests;
    /**
     * A valid mail-config body; the tests derive bad or redirected bodies from it by string
     * replacement.
     */
    static final String MAIL = """
            {"emailSmtp":"smtp.zenlatec.cn","port":"465","username":"sender@zenlatec.cn","password":"secret","name":"first","auth":true}""";
    @Autowired
    MockMvc mockMvc;
    @Autowired
    FileConfigRepository fileConfigRepository;
    @Autowired
    FileRepository fileRepository;
    @Autowired
    UploadFileService uploadFileService;
    @Autowired
    EmailConfigRepository emailConfigRepository;
    @Autowired
    MavenHttpService mavenHttpService;
    @Autowired
    NoticeRepository noticeRepository;
    @Autowired
    NoticeService noticeService;
    @Value("${jwt.secret}")
    String secret;

    /**
     * Runs before the context is built, so maven.base-url already points at the stub when
     * HttpServiceProcessor resolves base URLs.
     */
    @DynamicPropertySource
    static void startStub(DynamicPropertyRegistry registry) throws Exception {
        // Lays out zenlatec-core 1.0.0 and 1.1.0 in Maven's group/artifact/version folders, each
        // jar holding only its version text.
        Path repository = Files.createTempDirectory("maven");
        for (String version : new String[]{"1.0.0", "1.1.0"}) {
            Path folder = Files.createDirectories(repository.resolve("cn/zenlatec/zenlatec-core/" + version));
            Files.writeString(folder.resolve("zenlatec-core-" + version + ".jar"), version);
        }
        // The java launcher runs the stub's source file directly. The relative path requires the
        // project root as the working directory, and 0 is passed as the port argument.
        stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/NexusStub.java", "0", repository.toString()).start();
        requests = new BufferedReader(new InputStreamReader(stub.getInputStream()));
        // The port is the fifth space-separated word of the stub's first line; readLine blocks
        // until the stub prints it.
        String port = requests.readLine().split(" ")[4];
        registry.add("maven.base-url", () -> "http://127.0.0.1:" + port + "/service/local");
    }

    @AfterAll
    static void stopStub() {
        stub.destroy();
    }

    /**
     * Tests that bind request attributes would otherwise leave them on the thread for later tests.
     */
    @AfterEach
    void unbind() {
        RequestContextHolder.resetRequestAttributes();
    }

    /**
     * Notices are not cleared here; the notice test clears its own table.
     */
    @BeforeEach
    void clean() {
        emailConfigRepository.deleteAll();
        fileConfigRepository.deleteAll();
        fileRepository.deleteAll();
    }

    ResultActions send(MockHttpServletRequestBuilder request, String body) throws Exception {
        return mockMvc.perform(request.contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /**
     * Requires a 400 and returns the resolved exception's message, which includes the failing
     * field's message.
     */
    String rejected(MockHttpServletRequestBuilder request, String body) throws Exception {
        return send(request, body).andExpect(status().isBadRequest()).andReturn().getResolvedException().getMessage();
    }

    /**
     * Calls the upload service directly, outside MockMvc, and returns the stored url.
     */
    String upload(String name) {
        MockMultipartHttpServletRequest request = new MockMultipartHttpServletRequest();
        // The content is the file name's bytes, so serving the url later can be compared against
        // the name.
        request.addPart(new MockPart("file", name, name.getBytes()));
        return uploadFileService.upload(request).getData();
    }

    void storePort(int port) throws Exception {
        send(put("/manage/emailconfig"), MAIL.replace("smtp.zenlatec.cn", "127.0.0.1").replace("465", port + ""));
    }

    // the text inside MimeMessageHelper's mixed and related parts
    static BodyPart text(MimeMessage message) throws Exception {
        return ((MimeMultipart) ((MimeMultipart) message.getContent()).getBodyPart(0).getContent()).getBodyPart(0);
    }

    @Test
    void mailSettingsAreOneRow() throws Exception {
        // With no stored row the data is null, which isEmpty accepts.
        mockMvc.perform(get("/manage/emailconfig")).andExpect(jsonPath("$.data").isEmpty());
        send(put("/manage/emailconfig"), MAIL).andExpect(status().isOk());
        // The second PUT replaces the stored row instead of adding one, so name reads "second" and
        // the count stays 1.
        send(put("/manage/emailconfig"), MAIL.replace("first", "second"));
        mockMvc.perform(get("/manage/emailconfig")).andExpect(jsonPath("$.data.name").value("second"));
        assertEquals(1, emailConfigRepository.count());
    }

    @Test
    void badBodiesAnswer400WithTheFieldMessage() throws Exception {
        // Each replacement breaks one field: a blank host, a missing auth flag, and an address
        // without @.
        assertTrue(rejected(put("/manage/emailconfig"), MAIL.replace("smtp.zenlatec.cn", " ")).contains("邮件主机不能为空"));
        assertTrue(rejected(put("/manage/emailconfig"), MAIL.replace(",\"auth\":true", "")).contains("认证状态不能为空"));
        assertTrue(rejected(put("/manage/emailconfig"), MAIL.replace("sender@", "sender")).contains("邮箱格式不正确"));
        // An empty id list fails NotBlank just as a missing one would.
        assertTrue(rejected(post("/manage/file/delete"), "{\"ids\":[]}").contains("ID列表不能为空"));
    }

    @Test
    void typesAndUploadConfig() throws Exception {
        // contains requires the four UPLOADTYPE ids in declaration order.
        mockMvc.perform(get("/manage/file/config/type")).andExpect(jsonPath("$.data[*].id").value(contains("LOCAL", "ALYOSS", "HWOBS", "MINIO")));
        mockMvc.perform(get("/manage/file/type")).andExpect(jsonPath("$.data.length()").value(7));
        // Storing MINIO does not fail because nothing is uploaded; the later PUT replaces it in
        // the same single row.
        send(put("/manage/file/config"), "{\"type\":\"MINIO\"}");
        send(put("/manage/file/config"), "{\"type\":\"LOCAL\"}");
        mockMvc.perform(get("/manage/file/config")).andExpect(jsonPath("$.data.type").value("LOCAL"));
        assertEquals(1, fileConfigRepository.count());
    }

    @Test
    void fileRecords() throws Exception {
        // POST creates the record; PUT with its id renames it, and both GET by id and the list
        // then show only b.txt.
        send(post("/manage/file"), "{\"name\":\"a.txt\"}").andExpect(jsonPath("$.data.name").value("a.txt"));
        String id = fileRepository.findAll().get(0).getId();
        send(put("/manage/file"), "{\"id\":\"" + id + "\",\"name\":\"b.txt\"}");
        mockMvc.perform(get("/manage/file/" + id)).andExpect(jsonPath("$.data.name").value("b.txt"));
        mockMvc.perform(get("/manage/file")).andExpect(jsonPath("$.data[*].name").value(contains("b.txt")));
    }

    @Test
    void uploadServeAndDelete() throws Exception {
        // "photo.PNG" is lower-cased to png and filed as IMAGE; "notes.xyz" matches no list and
        // becomes OTHER.
        String image = upload("photo.PNG");
        upload("notes.xyz");
        // The application serves the returned url back with the uploaded bytes.
        mockMvc.perform(get(image)).andExpect(content().string("photo.PNG"));
        assertEquals(List.of("IMAGE", "OTHER"), fileRepository.findAll().stream().map(ZenlatecFile::getType).sorted().toList());
        String ids = fileRepository.findAll().stream().map(file -> "\"" + file.getId() + "\"").collect(Collectors.joining(","));
        // Deleting both ids removes the disk files and then the records.
        send(post("/manage/file/delete"), "{\"ids\":[" + ids + "]}").andExpect(jsonPath("$.code").value(200));
        assertEquals(0, fileRepository.count());
        // The disk file is gone, so serving the url now answers 404.
        mockMvc.perform(get(image)).andExpect(status().isNotFound());
    }

    @Test
    void anUnsupportedTypeAnswersAFailure() throws Exception {
        // No strategy bean is named ALYOSS, so upload answers the unsupported message before
        // reading the empty request.
        send(put("/manage/file/config"), "{\"type\":\"ALYOSS\"}");
        assertEquals("暂不支持该存储方式: ALYOSS", uploadFileService.upload(new MockMultipartHttpServletRequest()).getMsg());
        // delete also fails on the missing strategy, before looking up the unknown id.
        send(post("/manage/file/delete"), "{\"ids\":[\"x\"]}").andExpect(jsonPath("$.code").value(500));
    }

    @Test
    void plainMailArrivesWithACopyToTheSender() throws Exception {
        // Stores the mail config pointed at GreenMail's SMTPS port.
        storePort(greenMail.getSmtps().getPort());
        // Each send is received twice, once by the reader and once as the sender's copy. So index
        // 0 falls in the first send and index 3 in the second, and the sender's inbox holds one
        // copy of each.
        EmailSendUtils.sendEmail("reader@zenlatec.com", "你好");
        EmailContentProperties properties = new EmailContentProperties();
        properties.setReceiveEmail("reader@zenlatec.com");
        properties.setContent("再见");
        EmailSendUtils.sendEmail(properties);
        MimeMessage[] messages = greenMail.getReceivedMessages();
        assertEquals("新消息提醒", messages[0].getSubject());
        // The config's name "first" appears as the sender's display name.
        assertEquals("first <sender@zenlatec.cn>", messages[0].getFrom()[0].toString());
        assertTrue(text(messages[0]).isMimeType("text/plain"));
        assertEquals("你好", text(messages[0]).getContent());
        assertEquals("再见", text(messages[3]).getContent());
        assertEquals(2, greenMail.getManagers().getImapHostManager()
                .getInbox(greenMail.getUserManager().getUser("sender@zenlatec.cn")).getMessageCount());
    }

    @Test
    void templateMailArrivesAsHtml() throws Exception {
        storePort(greenMail.getSmtps().getPort());
        EmailSendUtils.sendEmail("reader@zenlatec.com", "notice", Map.of("name", "张三"));
        EmailTemplateProperties properties = new EmailTemplateProperties();
        properties.setReceiveEmail("reader@zenlatec.com");
        properties.setTemplate("notice");
        properties.setParam(Map.of("name", "李四"));
        EmailSendUtils.sendEmail(properties);
        MimeMessage[] messages = greenMail.getReceivedMessages();
        assertTrue(text(messages[0]).isMimeType("text/html"));
        assertEquals("<p>张三</p>", text(messages[0]).getContent().toString().trim());
        assertEquals("<p>李四</p>", text(messages[3]).getContent().toString().trim());
    }

    @Test
    void mailToAClosedPortSendsNothingAndThrowsNothing() throws Exception {
        // Without a stored config, the send returns quietly. One port past GreenMail, the second
        // send cannot connect and still does not throw.
        EmailSendUtils.sendEmail("reader@zenlatec.com", "你好");
        storePort(greenMail.getSmtps().getPort() + 1);
        EmailSendUtils.sendEmail("reader@zenlatec.com", "你好");
        assertEquals(0, greenMail.getReceivedMessages().length);
    }

    @Test
    void mavenSearchAndResolve() throws Exception {
        // The stub's search answer lists both versions laid out by startStub.
        HttpEntity found = mavenHttpService.getByArtifactId(Map.of("a", "zenlatec-core"));
        assertTrue(found.body().contains("\"version\":\"1.0.0\"") && found.body().contains("\"version\":\"1.1.0\""), found.body());
        String request = requests.readLine();
        // The stub echoes the path, the query with the @Param pair appended after
        // collapseresults=true, and the Accept header.
        assertTrue(request.startsWith("/service/local/lucene/search?collapseresults=true&a=zenlatec-core Accept: application/json,"), request);
        HttpEntity resolved = mavenHttpService.getInfo(Map.of("a", "zenlatec-core", "v", "1.1.0"));
        assertTrue(resolved.body().contains("\"repositoryPath\":\"/cn/zenlatec/zenlatec-core/1.1.0/zenlatec-core-1.1.0.jar\""));
        // An unknown version comes back as status 404 in the HttpEntity rather than as an
        // exception.
        assertEquals(404, mavenHttpService.getInfo(Map.of("a", "zenlatec-core", "v", "9.9")).code());
    }

    @Test
    void writeUtilsWriteIntoTheCurrentResponseAndNothingOutsideARequest() throws Exception {
        HttpServletWriteUtils utils = new HttpServletWriteUtils();
        // With no request bound to the thread, both writes do nothing and do not throw.
        utils.writeLineAndFlush("构建完成");
        utils.writeAndFlush("done");
        MockHttpServletResponse response = new MockHttpServletResponse();
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(new MockHttpServletRequest(), response));
        utils.writeLineAndFlush("构建完成");
        utils.writeAndFlush("done");
        assertEquals("text/html;charset=UTF-8", response.getContentType());
        // The line write wraps its text in a white span followed by <br>, and the plain write
        // appends its text as is.
        assertEquals("<span style='color:white'>构建完成</span><br>done", response.getContentAsString());
    }

    List<String> noticeTitlesForRole(String roleId) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        // Signs with the application's own jwt.secret so that JwtUtils accepts the token.
        request.addHeader("Authorization", "Bearer " + JWT.create().withClaim("roleId", roleId).sign(Algorithm.HMAC256(secret)));
        // Binds the request to the thread for JwtUtils; @AfterEach unbinds it.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        return noticeService.getNotice().getData().stream().map(Notice::getTitle).sorted().toList();
    }

    @Test
    void noticesOfTheTokensRole() {
        // Clears the notice table, because @BeforeEach does not.
        noticeRepository.deleteAll();
        for (String roleIds : new String[]{"1,2,3", "2", "3,4", "12,22"}) {
            Notice notice = new Notice();
            notice.setTitle(roleIds);
            notice.setRoleIds(roleIds);
            noticeRepository.save(notice);
        }
        // Role 2 matches "1,2,3" and "2" but not "12,22", because only whole list entries count.
        assertEquals(List.of("1,2,3", "2"), noticeTitlesForRole("2"));
        // A role in no list gets an empty list, not an error.
        assertEquals(List.of(), noticeTitlesForRole("9"));
    }

}
