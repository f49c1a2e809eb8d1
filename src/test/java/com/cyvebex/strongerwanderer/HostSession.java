package com.cyvebex.strongerwanderer;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

import standin.MixinStandIn;

/** Boots the stand-in host and loads the mod before any test class loads. */
public final class HostSession implements LauncherSessionListener {
  @Override
  public void launcherSessionOpened(LauncherSession session) {
    // JUnit calls this when the launcher session opens, before any test class loads, so mixins
    // reach classes before they load.
    MixinStandIn.start();
  }
}
