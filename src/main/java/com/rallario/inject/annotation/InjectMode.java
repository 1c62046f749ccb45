package com.rallario.inject.annotation;

/**
 * How AnnotatedFieldBinder hands a value to the field an Inject annotation marks.
 */
public enum InjectMode {
    /** The field takes no value: the key is only registered. */
    NONE {
        @Override
        public void inject(Inject inject, String key, Object value) {
        }
    };

    public abstract void inject(Inject inject, String key, Object value);
}
