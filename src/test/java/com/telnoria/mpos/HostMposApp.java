package com.telnoria.mpos;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

/**
 * The host's part of process start. On a device the manifest's content providers are created before
 * Application.onCreate, so androidx.startup has initialised WorkManager when MposApp schedules its
 * work; Robolectric creates them after it (robolectric#8461). This application (robolectric.properties)
 * sets WorkManager up first, the way the provider would, and is MposApp in all else; the provider
 * then finds it set up and leaves it.
 */
public class HostMposApp extends MposApp {
    @Override
    public void onCreate() {
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(this, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        super.onCreate();
    }
}
