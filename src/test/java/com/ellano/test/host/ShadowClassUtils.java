/*
 * Replaces ARouter's ClassUtils lookup under Robolectric. It finds the classes directly inside a
 * package by asking the test class loader for every resource root of that package path, and it
 * lists directories and jar entries alike. The names are merged into one set, so a class found
 * under several roots appears once, and other URL protocols are skipped.
 */
package com.ellano.test.host;

import android.content.Context;
import com.alibaba.android.arouter.utils.ClassUtils;
import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host stand-in: a device lists the APK's dex classes; here the class path is listed instead. */
@Implements(ClassUtils.class)
public class ShadowClassUtils {
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> names = new HashSet<>();
        String path = packageName.replace('.', '/');
        Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                for (String f : new File(url.toURI()).list()) {
                    // Drops the six characters of ".class", so Foo.class in package a.b becomes
                    // a.b.Foo.
                    if (f.endsWith(".class")) names.add(packageName + "." + f.substring(0, f.length() - 6));
                }
            } else if ("jar".equals(url.getProtocol())) {
                // A jar URL path looks like file:/x/app.jar!/a/b. Dropping the first five
                // characters and everything from the ! leaves /x/app.jar.
                String jar = url.getPath().substring(5, url.getPath().indexOf('!'));
                try (JarFile jf = new JarFile(jar)) {
                    for (Enumeration<JarEntry> e = jf.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        // With path a/b, a/b/Foo.class is kept and a/b/c/Bar.class is not, because
                        // a slash follows the package prefix.
                        if (n.startsWith(path + "/") && n.endsWith(".class") && n.indexOf('/', path.length() + 1) < 0)
                            names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return names;
    }
}
