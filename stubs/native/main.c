/* Stand-in for the Unity engine library libmain.so: an empty library, so that loading it succeeds. */
int main_stub_loaded = 1;
