package androidx.databinding;

/** Generated per app by the data binding compiler; empty, as no instance binding adapters exist. */
public interface DataBindingComponent {}
