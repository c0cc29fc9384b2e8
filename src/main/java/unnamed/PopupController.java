package unnamed;

/** Pop-up of the VM40_V2 configuration screen; the screen keeps references to two and opens none. */
public final class PopupController {
}
