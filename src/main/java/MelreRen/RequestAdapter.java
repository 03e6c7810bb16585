package MelreRen;

/**
 * Adds nothing to ExtensionBase.
 */
class RequestAdapter extends ExtensionBase
{
}
