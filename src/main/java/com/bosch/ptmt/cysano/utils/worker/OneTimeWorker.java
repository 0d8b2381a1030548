/*
 * A WorkManager worker that does its work at most once successfully, recording success in shared
 * preferences under workerKey. doWork returns success at once if the key is already set; otherwise
 * it runs performWork, which subclasses override or which falls through to doExecuteWork.
 */
package com.bosch.ptmt.cysano.utils.worker;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public abstract class OneTimeWorker extends Worker {

    public final String workerKey;
    public final SharedPreferences prefs;

    public OneTimeWorker(@NonNull Context context,
                            @NonNull String workerKey,
                            @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.workerKey = workerKey;
        // All one-time workers share this preferences file, so each subclass needs its own key.
        this.prefs = context.getSharedPreferences("one_time_workers", Context.MODE_PRIVATE);
    }

    // Workers that pass the key last and implement doExecuteWork instead of performWork.
    public OneTimeWorker(@NonNull Context context,
                            @NonNull WorkerParameters workerParams,
                            @NonNull String workerKey) {
        this(context, workerKey, workerParams);
    }

    @Override
    @NonNull
    public final Result doWork() {
        if (prefs.getBoolean(workerKey, false)) {
            return Result.success();
        }

        Result result = performWork();

        // Only success is recorded; failure or retry leaves the key unset, so the work runs again
        // next time.
        if (result instanceof Result.Success) {
            prefs.edit().putBoolean(workerKey, true).apply();
        }
        return result;
    }


    @NonNull
    public Result performWork() {
        return doExecuteWork();
    }

    @NonNull
    public Result doExecuteWork() {
        // Reached only when a subclass overrides neither method.
        throw new UnsupportedOperationException(getClass().getName() + " implements neither performWork nor doExecuteWork");
    }
}
