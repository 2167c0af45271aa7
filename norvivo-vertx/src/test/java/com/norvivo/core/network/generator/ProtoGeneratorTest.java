/*
 * Runs ProtoGenerator over a temporary project tree holding one request/response proto and checks
 * what comes out: the handler source, the Java code from protoc, and the handler's wiring to a
 * validator. The test writes the proto, points the protoc system property at
 * target/protoc-plugins, and fills a ProtoConfig with this package's base classes. It then
 * generates, compiles every source under the temp root with the system compiler, and inspects the
 * result through a URLClassLoader.
 */
package com.norvivo.core.network.generator;

import com.google.protobuf.MessageLite;
import com.norvivo.core.annotation.HandlerAnnotation;
import com.norvivo.core.network.server.tcp.MessageContext;
import com.norvivo.core.network.server.tcp.handler.HandlerValidate;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * ProtoGenerator turns a game's request protos into handler and validator classes and the Message.proto
 * of command ids (vm/handler templates), then compiles the protos with protoc (ProtoShell).
 */
public class ProtoGeneratorTest {

    @Test
    public void requestProtoBecomesAHandlerAValidatorAndCommandIds() throws Exception {
        File root = Files.createTempDirectory("proto").toFile();
        // The proto has to sit in a proto folder under protoRootPath, which is set to root below.
        new File(root, "proto").mkdirs();
        Files.writeString(new File(root, "proto/CmdLoginMsg.proto").toPath(), "syntax = \"proto3\";\npackage gen.proto;\n"
                + "// 登录\nmessage CmdLoginReqMsg {\n  string account = 1;\n  int32 level = 2;\n}\n"
                + "message CmdLoginRspMsg {\n  bool ok = 1;\n}\n");
        // target/protoc-plugins must exist and hold the protoc executable as the first entry
        // listFiles returns. If the folder is missing, listFiles returns null.
        System.setProperty("protoc", new File("target/protoc-plugins").listFiles()[0].getAbsolutePath());

        ProtoConfig config = new ProtoConfig();
        config.srcRootPath = new File(root, "src").getPath();
        config.protoRootPath = root.getPath();
        config.handlerPackage = "gen.handler";
        config.validateClassPackage = "gen.validate";
        // The generated handler and validator classes extend these types, so they only compile if
        // their generic parameters line up with TestBaseHandler and TestBaseValidate.
        config.baseHandler = TestBaseHandler.class;
        config.baseValidate = TestBaseValidate.class;
        config.messageContext = MessageContext.class;
        config.validateImportCode = "import org.slf4j.LoggerFactory;";
        ProtoGenerator.generate(config);

        // CmdLoginReqMsg gives the subpackage login and the class LoginHandler under
        // handlerPackage.
        assertTrue(new File(root, "src/gen/handler/login/LoginHandler.java").exists());
        // protoc writes Java under root/java, beside src. Message.java comes from the generated
        // Message.proto of command ids in package gen.proto.
        assertTrue(new File(root, "java/gen/proto/Message.java").exists());

        File classes = new File(root, "classes");
        List<String> args = new ArrayList<>(List.of("-d", classes.getPath(), "-cp", System.getProperty("java.class.path")));
        // Walks the whole root, so handler, validator and protoc output are compiled together into
        // classes.
        try (Stream<Path> walk = Files.walk(root.toPath())) {
            walk.filter(p -> p.toString().endsWith(".java")).forEach(p -> args.add(p.toString()));
        }
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));

        try (URLClassLoader loader = new URLClassLoader(new URL[]{classes.toURI().toURL()}, getClass().getClassLoader())) {
            HandlerAnnotation annotation = loader.loadClass("gen.handler.login.LoginHandler").getAnnotation(HandlerAnnotation.class);
            // The command id is the absolute value of the request message name's String.hashCode,
            // so it is fixed by the name alone.
            assertEquals(Math.abs("CmdLoginReqMsg".hashCode()), annotation.messageId());

            // Nested class name: protoc puts both messages inside an outer class named after the
            // file, CmdLoginMsg.
            Class<?> req = loader.loadClass("gen.proto.CmdLoginMsg$CmdLoginReqMsg");
            Object builder = req.getMethod("newBuilder").invoke(null);
            // Only level is set, to 1000. The generated validator must reject this message, as the
            // assertFalse below checks.
            builder.getClass().getMethod("setLevel", int.class).invoke(builder, 1000);
            MessageLite tooHigh = (MessageLite) builder.getClass().getMethod("build").invoke(builder);
            // The annotation's validate() names the validator class tied to this handler, which is
            // built with its no-arg constructor.
            HandlerValidate validate = (HandlerValidate) annotation.validate().getConstructor().newInstance();
            // Client index is 0, with no append request and no session, so the validator decides
            // from the request alone.
            assertFalse(validate.validate(new MessageContext<>(annotation.messageId(), 0, tooHigh, null, null)));
        }
    }
}
