package com.welridex.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务：一个后台线程依次执行
 */
public class Tasks {
	private ExecutorService executor = Executors.newSingleThreadExecutor();

	public void postRunnable(Runnable runnable) {
		executor.execute(runnable);
	}
}
