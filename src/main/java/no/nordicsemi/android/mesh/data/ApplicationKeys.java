/*
 * Pairs a mesh uuid with a list of application keys in public fields, with an empty constructor.
 */
package no.nordicsemi.android.mesh.data;

import java.util.List;

import no.nordicsemi.android.mesh.ApplicationKey;

@SuppressWarnings("ALL")
class ApplicationKeys {

    @SuppressWarnings("unused")
    public String uuid;

    @SuppressWarnings("unused")
    public List<ApplicationKey> applicationKeys;

    public ApplicationKeys() {}

}
