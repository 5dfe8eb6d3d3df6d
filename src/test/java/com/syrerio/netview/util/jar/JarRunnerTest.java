package com.syrerio.netview.util.jar;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JarRunnerTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** JarRunner loads the jar given by a file URL and runs its manifest's Main-Class with the remaining arguments. */
    @Test
    public void runsTheMainClassOfAJarFromAUrl() throws Exception {
        File src = tmp.newFile("Hello.java");
        Files.write(src.toPath(), ("public class Hello { public static void main(String[] a) throws Exception {"
            + " java.nio.file.Files.write(java.nio.file.Paths.get(a[0]), (\"hello \" + a[1]).getBytes()); } }").getBytes());
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", tmp.getRoot().getPath(), src.getPath()));

        Manifest mf = new Manifest();
        mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        mf.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "Hello");
        File jar = new File(tmp.getRoot(), "hello.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), mf)) {
            out.putNextEntry(new JarEntry("Hello.class"));
            out.write(Files.readAllBytes(new File(tmp.getRoot(), "Hello.class").toPath()));
        }
        new File(tmp.getRoot(), "Hello.class").delete();

        File result = new File(tmp.getRoot(), "out.txt");
        JarRunner.main(new String[] { jar.toURI().toURL().toString(), result.getPath(), "world" });
        assertEquals("hello world", new String(Files.readAllBytes(result.toPath()), StandardCharsets.UTF_8));
    }
}
