// Stand-in for the UtoVR panorama player SDK's toolbar-visibility listener, a class the vendor ships obfuscated (a vendor jar on no registry, GL and native code), written
// from this project's callers.
package com.utovr;

public interface ma {
    void a(int visibility);
}
