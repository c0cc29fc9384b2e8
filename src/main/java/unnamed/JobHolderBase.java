/*
 * Base for elements tied to a JobController that is supplied after construction through setJob.
 * dispose removes this node from that job, and toString prints the job's address. Both go through
 * getJob, so both depend on setJob having been called first. getParent returns null and isActive
 * returns true unconditionally.
 */
package unnamed;

public abstract class JobHolderBase extends CoroutineContextElementBase implements Disposable, ParentHandleOwner {
    public JobController job;

    // Fails with an uninitialized-property error when the job has not been set yet.
    public final JobController getJob() {
        JobController job = this.job;
        if (job != null) {
            return job;
        }
        Checks.throwUninitializedProperty("job");
        return null;
    }

    public final void setJob(JobController job) {
        this.job = job;
    }

    @Override
    public void dispose() {
        getJob().removeNode(this);
    }

    @Override
    public ParentHandle getParent() {
        return null;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public String toString() {
        return DebugStrings.classSimpleName(this) + "@" + DebugStrings.hexAddress(this) + "[job@" + DebugStrings.hexAddress(getJob()) + "]";
    }
}
