/*
 * Checks AlphaFrameworkBanner in two ways. A full SpringApplication run must print the default
 * bootstrap and startup banners, each followed by five motto lines. A direct printBanner call,
 * with banner files on a temporary classpath, must print those files instead of the defaults.
 */
package cn.sh.chineseall.framework.springboot.bootstrap.banner;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.core.io.ClassPathResource;
import org.springframework.mock.env.MockEnvironment;

@ExtendWith(OutputCaptureExtension.class)
class AlphaFrameworkBannerTest {

    @Test
    void printsDefaultBannersAndMottosAtStartUp(CapturedOutput output) throws Exception {
        SpringApplication app = new SpringApplication(AlphaFrameworkBannerExample.class);
        app.setBanner(new AlphaFrameworkBanner());
        // Closing the returned context stops the application once startup is done, and the name
        // argument fills the "bootstrapping shop" line.
        app.run("--spring.application.name=shop").close();

        List<String> mottos = new ClassPathResource("banner/motto.txt").getContentAsString(StandardCharsets.UTF_8).lines().toList();
        // Any output line equal to a line of banner/motto.txt becomes "<motto>", so the check does
        // not depend on which mottos were printed.
        String printed = output.getOut().lines().map(line -> mottos.contains(line) ? "<motto>" : line).collect(Collectors.joining("\n"));
        String fiveMottos = "<motto>\n".repeat(5);
        assertThat(printed).contains("\n=== alpha framework ===\nbootstrapping shop ...\n\n" + fiveMottos
                + "\n\n=== alpha framework ===\nstarting up ...\n\n" + fiveMottos);
    }

    @Test
    void printsApplicationOwnBannersWithoutCarriageReturns(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("banner"));
        // Uses CRLF endings and a placeholder. MockEnvironment has no spring.application.name, so
        // the expected output is "own !".
        Files.writeString(dir.resolve("banner/bootstrap.banner"), "own ${spring.application.name}!\r\nboot\r\n");
        Files.writeString(dir.resolve("banner/startup.banner"), "own\r\nstartup");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ClassLoader original = Thread.currentThread().getContextClassLoader();
        try (URLClassLoader loader = new URLClassLoader(new URL[] { dir.toUri().toURL() }, original)) {
            Thread.currentThread().setContextClassLoader(loader);
            new AlphaFrameworkBanner().printBanner(new MockEnvironment(), null, new PrintStream(bytes, true, StandardCharsets.UTF_8));
        } finally {
            // Restores the original loader so later tests do not see the temporary files.
            Thread.currentThread().setContextClassLoader(original);
        }

        String printed = bytes.toString(StandardCharsets.UTF_8);
        // Expects CRLF turned into LF, blank-line separators, and no default "alpha framework"
        // heading when the application supplies its own banner files.
        assertThat(printed).startsWith("\nown !\nboot\n\n").contains("\n\n\nown\nstartup\n\n").doesNotContain("\r", "alpha framework");
    }
}
