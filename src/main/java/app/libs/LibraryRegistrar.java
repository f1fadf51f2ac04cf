package app.libs;

import c.b.c.b.i;

public final class LibraryRegistrar implements i {
    public static final LibraryRegistrar INSTANCE = new LibraryRegistrar();

    @Override
    public Object a(c.b.c.b.a_2 container) {
        return new LibraryInfo(container.c(Library.class), LibraryRegistry.getInstance());
    }
}
