package no.nordicsemi.android.nrfmesh.node;

/**
 * 版本信息 of an ITC V2 intercom. The V2 host and guests report their serial numbers and versions
 * under the same bus keys as the first ITC (Serial_Number / RX_Version / RX_Version2 + address +
 * channel request), so the page is the ITC one.
 */
public class VersionInformationActivity_ITC_V2 extends VersionInformationActivity_ITC {
}
