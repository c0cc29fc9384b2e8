/*
 * Coordinates two Glide requests as a primary plus a fallback alternate. begin starts only the
 * primary, and a failure of the primary starts the alternate. Each child's RequestState is tracked
 * under a caller-supplied lock. A child may set images or report status only if it is the primary,
 * or the alternate after the primary has FAILED, and only if the parent coordinator, when present,
 * also allows it. Success of either child, and failure of the alternate, are forwarded to the
 * parent with this coordinator as the request. setRequests must run before begin, clear or the
 * callbacks, because they dereference the children.
 */
package unnamed;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;
import com.bumptech.glide.request.RequestCoordinator.RequestState;

public final class PrimaryAlternateRequestCoordinator implements RequestCoordinator, Request {
    /**
     * The monitor that guards both status fields and every read or change of them in the
     * synchronized methods.
     */
    public final Object lock;
    public final RequestCoordinator parent;
    public volatile Request primary;
    public volatile Request alternate;

    /**
     * Both statuses start as CLEARED, so isCleared returns true and isRunning returns false until
     * begin runs.
     */
    public RequestState primaryStatus = RequestState.CLEARED;
    public RequestState alternateStatus = RequestState.CLEARED;

    public PrimaryAlternateRequestCoordinator(Object lock, RequestCoordinator parent) {
        this.lock = lock;
        this.parent = parent;
    }

    public void setRequests(Request primary, Request alternate) {
        this.primary = primary;
        this.alternate = alternate;
    }

    @Override
    public void begin() {
        synchronized (lock) {
            // A repeated begin while the primary is RUNNING does nothing. begin never starts the
            // alternate itself.
            if (primaryStatus != RequestState.RUNNING) {
                primaryStatus = RequestState.RUNNING;
                primary.begin();
            }
        }
    }

    @Override
    public void pause() {
        synchronized (lock) {
            if (primaryStatus == RequestState.RUNNING) {
                primaryStatus = RequestState.PAUSED;
                primary.pause();
            }

            // Only children that are RUNNING get paused. FAILED, SUCCESS and CLEARED statuses stay
            // as they are.
            if (alternateStatus == RequestState.RUNNING) {
                alternateStatus = RequestState.PAUSED;
                alternate.pause();
            }
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            primaryStatus = RequestState.CLEARED;
            // The primary is cleared every time. The alternate is cleared only if its status has
            // left CLEARED, for example after a primary failure started it.
            primary.clear();
            if (alternateStatus != RequestState.CLEARED) {
                alternateStatus = RequestState.CLEARED;
                alternate.clear();
            }
        }
    }

    @Override
    public boolean isRunning() {
        synchronized (lock) {
            return primaryStatus == RequestState.RUNNING
                    || alternateStatus == RequestState.RUNNING;
        }
    }

    @Override
    public boolean isAnyResourceSet() {
        synchronized (lock) {
            // Asks the children directly instead of using the tracked statuses.
            return primary.isAnyResourceSet() || alternate.isAnyResourceSet();
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            // Either child reaching SUCCESS makes the pair complete. For example, a FAILED primary
            // with a SUCCESS alternate counts as complete.
            return primaryStatus == RequestState.SUCCESS
                    || alternateStatus == RequestState.SUCCESS;
        }
    }

    @Override
    public boolean isCleared() {
        synchronized (lock) {
            // True only when both children are CLEARED. A single child in any other state makes
            // this false.
            return primaryStatus == RequestState.CLEARED
                    && alternateStatus == RequestState.CLEARED;
        }
    }

    @Override
    public boolean isEquivalentTo(Request request) {
        // Compares each child with the child in the same role of the other coordinator, without
        // taking the lock. Any other kind of request is never equivalent.
        if (request instanceof PrimaryAlternateRequestCoordinator) {
            PrimaryAlternateRequestCoordinator that = (PrimaryAlternateRequestCoordinator) request;
            return primary.isEquivalentTo(that.primary) && alternate.isEquivalentTo(that.alternate);
        }
        return false;
    }

    @Override
    public boolean canSetImage(Request request) {
        synchronized (lock) {
            // Example: before any failure only the primary may set an image. Once primaryStatus is
            // FAILED, the alternate may set one too. In both cases parentCanSetImage must also be
            // true.
            return parentCanSetImage() && isPrimaryOrFailedAlternate(request);
        }
    }

    public final boolean parentCanSetImage() {
        // With no parent, permission depends only on this coordinator's own check.
        return parent == null || parent.canSetImage(this);
    }

    @Override
    public boolean canNotifyStatusChanged(Request request) {
        synchronized (lock) {
            return parentCanNotifyStatusChanged() && isPrimaryOrFailedAlternate(request);
        }
    }

    public final boolean parentCanNotifyStatusChanged() {
        return parent == null || parent.canNotifyStatusChanged(this);
    }

    @Override
    public boolean canNotifyCleared(Request request) {
        synchronized (lock) {
            return parentCanNotifyCleared() && isPrimaryOrFailedAlternate(request);
        }
    }

    public final boolean parentCanNotifyCleared() {
        return parent == null || parent.canNotifyCleared(this);
    }

    public final boolean isPrimaryOrFailedAlternate(Request request) {
        // Matches with equals against the current child fields and reads primaryStatus without
        // locking. The can* methods call it while they hold lock.
        return request.equals(primary)
                || (primaryStatus == RequestState.FAILED && request.equals(alternate));
    }

    @Override
    public void onRequestFailed(Request request) {
        synchronized (lock) {
            // A failure of the alternate ends the pair: its status becomes FAILED and the parent
            // is told that this coordinator failed. The primary's status is left unchanged.
            if (request.equals(alternate)) {
                alternateStatus = RequestState.FAILED;
                if (parent != null) {
                    parent.onRequestFailed(this);
                }
                return;
            }

            // Any failing request that is not the alternate is treated as the primary here. The
            // check below stops a repeated primary failure from starting the alternate twice while
            // it is RUNNING.
            primaryStatus = RequestState.FAILED;

            // If the primary request fails, kick off the alternate.
            if (alternateStatus != RequestState.RUNNING) {
                alternateStatus = RequestState.RUNNING;
                alternate.begin();
            }
        }
    }

    @Override
    public void onRequestSuccess(Request request) {
        synchronized (lock) {
            // A request that is neither child changes no status, but this coordinator's success is
            // still forwarded to the parent.
            if (request.equals(primary)) {
                primaryStatus = RequestState.SUCCESS;
            } else if (request.equals(alternate)) {
                alternateStatus = RequestState.SUCCESS;
            }
            if (parent != null) {
                parent.onRequestSuccess(this);
            }
        }
    }

    @Override
    public RequestCoordinator getRoot() {
        synchronized (lock) {
            // Follows the parent chain upward; a coordinator without a parent is its own root.
            return parent != null ? parent.getRoot() : this;
        }
    }
}
