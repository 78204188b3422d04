package com.cn.dorvebex;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Runs Robolectric-backed code outside surefire: Robolectric has no public "sandbox from main" API,
 * so a main hands a @RunWith(RobolectricTestRunner.class) class (optionally one method) to JUnitCore.
 * usage: RunUnderRobolectric [fully.qualified.TestClass[#method]]...
 */
public final class RunUnderRobolectric {
    public static void main(String[] args) throws Exception {
        if (args.length == 0) args = new String[] {StartApp.class.getName()};
        boolean ok = true;
        for (String spec : args) {
            String[] parts = spec.split("#", 2);
            Class<?> c = Class.forName(parts[0]);
            Request req = parts.length == 2 ? Request.method(c, parts[1]) : Request.aClass(c);
            Result r = new JUnitCore().run(req);
            for (Failure f : r.getFailures()) System.out.println("FAIL " + f.getTestHeader() + ": " + f.getMessage());
            System.out.println(spec + ": " + r.getRunCount() + " run, " + r.getFailureCount() + " failed, "
                    + r.getRunTime() + " ms");
            ok &= r.wasSuccessful();
        }
        System.exit(ok ? 0 : 1);
    }
}
