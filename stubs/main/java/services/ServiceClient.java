package services;

import tasks.SimpleTask;

/** Stand-in for a Play services API client: issues a new request as a task. */
public interface ServiceClient {
    SimpleTask requestTask();
}
