/* Stand-in for the Unity engine library libunity.so: an empty library, so that loading it succeeds. */
int unity_stub_loaded = 1;
