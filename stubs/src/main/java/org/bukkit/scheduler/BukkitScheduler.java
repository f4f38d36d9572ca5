// Stand-in for Bukkit's scheduler: delayed tasks run on the server's main thread when tick() reaches
// their tick; asynchronous ones each on a thread of their own. waitAsync() waits for those to end.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private record Task(long tick, Runnable task, boolean async) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private final AtomicInteger running = new AtomicInteger();
	private long ticks;

	public synchronized void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Task(ticks + delay, task, false));
	}

	public synchronized void runTaskLaterAsynchronously(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Task(ticks + delay, task, true));
	}

	public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
		running.incrementAndGet();
		new Thread(() -> {
			try {
				task.run();
			} finally {
				running.decrementAndGet();
			}
		}).start();
	}

	public void tick() {
		List<Task> due;
		synchronized (this) {
			ticks++;
			due = tasks.stream().filter(task -> task.tick <= ticks).toList();
			tasks.removeAll(due);
		}
		for (Task task : due) {
			if (task.async) {
				runTaskAsynchronously(null, task.task);
			} else {
				try {
					task.task.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void waitAsync() throws InterruptedException {
		while (running.get() > 0) {
			Thread.sleep(5);
		}
	}
}
