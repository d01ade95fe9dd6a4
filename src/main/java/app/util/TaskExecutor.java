/*
 * Eager singleton wrapping a fixed thread pool; execute hands tasks to it, and once all threads
 * are busy, tasks wait in the pool's unbounded queue.
 */
package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务调度执行器的工具类
 * 
 * 
 */
public class TaskExecutor {
	private ExecutorService executor;
	private static final TaskExecutor instance = new TaskExecutor();

	private TaskExecutor() {
		// The pool size is twice the processor count, so 4 cores give 8 threads.
		this.executor = Executors.newFixedThreadPool(Runtime.getRuntime()
				.availableProcessors() * 2);
	}

	public static TaskExecutor getInstance() {
		return instance;
	}

	public void execute(Runnable task) {
		this.executor.execute(task);
	}
}
