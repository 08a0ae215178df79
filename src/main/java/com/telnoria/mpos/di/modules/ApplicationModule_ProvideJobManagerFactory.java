/*
 * Presents ApplicationModule.provideJobManager as a Factory<JobManager>. Each get() builds a fresh
 * Configuration and JobManager through the module, and throws NullPointerException if the module
 * returns null. The static proxy calls the module method directly with no null check.
 */
package com.telnoria.mpos.di.modules;

import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideJobManagerFactory implements Factory<JobManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideJobManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public JobManager get() {
    return Preconditions.checkNotNull(module.provideJobManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JobManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideJobManagerFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideJobManager()}. */
  public static JobManager proxyProvideJobManager(ApplicationModule instance) {
    return instance.provideJobManager();
  }
}
