/*
 * Prints a console banner in four stages: a bootstrap banner with the application name filled in,
 * five random motto lines, a startup banner, then five more mottos, with half-second pauses
 * between stages. Each banner stage prefers a custom classpath file and falls back to a default
 * one, printing nothing if neither is readable. An exception inside a stage is printed to the
 * stream instead of thrown, so the later stages still run.
 */
package cn.sh.chineseall.framework.springboot.bootstrap.banner;

import cn.sh.chineseall.framework.api.random.RandomUtils;
import cn.sh.chineseall.framework.core.util.StringUtils;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.springframework.boot.Banner;
import org.springframework.core.env.Environment;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

/**
 * alpha版的banner<br>
 * 依次打印启动banner、格言、startup banner和格言;<br>
 */
public class AlphaFrameworkBanner implements Banner {

    @Override
    public void printBanner(Environment environment, Class<?> sourceClass, PrintStream printStream) {

        printBootStrapBanner(environment, printStream);

        // 每段banner之间停顿一段时间
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }

        printMottoBanner(printStream);

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }

        printStartUpBanner(printStream);

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }

        // The second motto set is drawn afresh, so it usually differs from the first.
        printMottoBanner(printStream);
    }

    private void printBootStrapBanner(Environment environment, PrintStream printStream) {
        try {
            String path = "banner/bootstrap.banner";
            Resource resource = new ClassPathResource(path);
            // A missing or unreadable custom file switches to the default file.
            if (!resource.exists() || !resource.isReadable()) {
                // 如果自定义的banner文件不存在, 那么是用默认的文件
                path = "banner/default_bootstrap.banner";
                resource = new ClassPathResource(path);
            }

            // When the default file is also unusable, this stage prints nothing.
            if (!resource.exists() || !resource.isReadable()) {
                return;
            }

            try (InputStream inStream = resource.getInputStream()) {
                String content = IOUtils.toString(inStream, "UTF-8");
                // An unset spring.application.name replaces the placeholder with an empty string.
                content = StringUtils.replace(content, "${spring.application.name}", environment.getProperty("spring.application.name", ""));
                // Stripping carriage returns leaves bare newlines, so the start and end checks
                // below also work for CRLF files.
                content = StringUtils.replace(content, "\r", "");
                // Forcing a leading and trailing newline, together with println's own newline,
                // puts blank lines around the banner: "ABC" becomes "\nABC\n" plus one more
                // newline.
                if (!StringUtils.startsWith(content, "\n")) {
                    content = "\n" + content;
                }

                if (!StringUtils.endsWith(content, "\n")) {
                    content = content + "\n";
                }

                printStream.println(content);
            }
        } catch (Exception ex) {
            printStream.println(ex);
        }
    }

    private void printStartUpBanner(PrintStream printStream) {
        try {
            String path = "banner/startup.banner";
            Resource resource = new ClassPathResource(path);
            if (!resource.exists() || !resource.isReadable()) {
                // 如果自定义的banner文件不存在, 那么是用默认的文件
                path = "banner/default_startup.banner";
                resource = new ClassPathResource(path);
            }

            if (!resource.exists() || !resource.isReadable()) {
                return;
            }

            try (InputStream inStream = resource.getInputStream()) {
                String content = IOUtils.toString(inStream, "UTF-8");
                content = StringUtils.replace(content, "\r", "");
                if (!StringUtils.startsWith(content, "\n")) {
                    content = "\n" + content;
                }

                if (!StringUtils.endsWith(content, "\n")) {
                    content = content + "\n";
                }

                printStream.println(content);
            }
        } catch (Exception ex) {
            printStream.println(ex);
        }
    }

    private void printMottoBanner(PrintStream printStream) {
        try {
            String path = "banner/motto.txt";
            Resource resource = new ClassPathResource(path);

            // No motto file means no motto lines and no trailing blank line.
            if (!resource.exists() || !resource.isReadable()) {
                return;
            }

            try (InputStream inStream = resource.getInputStream()) {
                List<String> contents = IOUtils.readLines(inStream, "UTF-8");

                // 随机打印5条格言
                for (int i = 0; i < 5; i++) {
                    // A draw from RandomUtils is reduced modulo the line count: with 3 lines, a
                    // draw of 7 gives index 1. Draws are independent, so a line can repeat. An
                    // empty file makes the modulo divide by zero, which the catch below prints.
                    int index = RandomUtils.nextInt(0, 100000) % contents.size();
                    String content = contents.get(index);

                    printStream.println(content);

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                }

                // The blank line separates the motto block from the next stage.
                printStream.println();
            }
        } catch (Exception ex) {
            printStream.println(ex);
        }
    }
}
