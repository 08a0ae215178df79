package com.telnoria.mpos;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.provider.Settings;

import androidx.startup.InitializationProvider;
import androidx.work.Configuration;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.robolectric.Robolectric;

/**
 * The host's part of the process start, which Robolectric leaves out: Robolectric runs this class (named
 * Test + the manifest's application class) in place of MposApp. The device has an ANDROID_ID and, on its
 * external storage, the shop's table pictures (stubs/device). As Android does, the manifest's content
 * providers are created before MposApp.onCreate, highest initOrder first. The androidx.startup provider,
 * whose job here is to set up WorkManager, is replaced by a WorkManager of this app's own (Robolectric
 * runs many apps in one process, WorkManager keeps one per process) that keeps the work it is given and
 * has no scheduler to run it: tests run a worker themselves.
 */
public class TestMposApp extends MposApp {

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d4e36");
        Configuration configuration = new Configuration.Builder().build();
        TaskExecutor executor = new WorkManagerTaskExecutor(configuration.getTaskExecutor());
        WorkDatabase database = WorkDatabase.create(this, executor.getBackgroundExecutor(), true);
        List<Scheduler> none = Collections.emptyList();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(this, configuration, executor, database, none,
                new Processor(this, configuration, executor, database, none)));
        try (Stream<Path> pictures = Files.walk(Paths.get("stubs/device/TelnoriaPOS"))) {
            for (Path picture : (Iterable<Path>) pictures::iterator) {
                Files.copy(picture, Environment.getExternalStorageDirectory().toPath()
                        .resolve(Paths.get("stubs/device").relativize(picture)));
            }
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            Arrays.sort(providers, Comparator.comparingInt((ProviderInfo provider) -> provider.initOrder).reversed());
            for (ProviderInfo provider : providers) {
                if (!provider.name.equals(InitializationProvider.class.getName())) {
                    Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                            .create(provider);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException | IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
