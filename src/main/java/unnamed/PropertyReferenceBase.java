/*
 * Base for Kotlin property references whose equality, hash and text come from owner, name and
 * signature. flags is split into a boolean for CallableReference (bit value 1) and isTopLevel (bit
 * value 2). When isTopLevel is set, compute returns this object instead of resolving through the
 * superclass, and toString then falls back to a fixed message.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

public abstract class PropertyReferenceBase extends CallableReference implements KProperty {
    public final boolean isTopLevel;

    public PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        // For example, flags 3 sets both: 3 & 1 = 1 passes true to the superclass, and 3 & 2 = 2
        // sets isTopLevel.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.isTopLevel = (flags & 2) == 2;
    }

    @Override
    public KCallable compute() {
        if (this.isTopLevel) {
            return this;
        }
        return super.compute();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PropertyReferenceBase) {
            PropertyReferenceBase propertyReferenceBase = (PropertyReferenceBase) obj;
            // Two references are equal when owner, name, signature and bound receiver all match.
            // hashCode leaves the receiver out, which is still consistent because equal references
            // share a hash.
            if (getOwner().equals(propertyReferenceBase.getOwner()) && getName().equals(propertyReferenceBase.getName()) && getSignature().equals(propertyReferenceBase.getSignature()) && Intrinsics.areEqual(getBoundReceiver(), propertyReferenceBase.getBoundReceiver())) {
                return true;
            }
            return false;
        } else if (obj instanceof KProperty) {
            // Any other KProperty is compared against this reference's resolved reflection object.
            return obj.equals(compute());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return (((getOwner().hashCode() * 31) + getName().hashCode()) * 31) + getSignature().hashCode();
    }

    @Override
    public String toString() {
        KCallable reflected = compute();
        // When compute resolved to a different object, that object's text is used instead.
        if (reflected != this) {
            return reflected.toString();
        }
        return "property " + getName() + " (Kotlin reflection is not available)";
    }
}
