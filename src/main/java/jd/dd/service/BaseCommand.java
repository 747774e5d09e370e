package jd.dd.service;

/**
 * A command of the core, run through the task queue.
 */
abstract class BaseCommand extends RunnableTask {
}
