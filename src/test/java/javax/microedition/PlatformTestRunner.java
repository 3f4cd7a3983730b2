/*
 * A Robolectric runner that, for each test method, takes the sandbox class-loader configuration
 * the superclass builds, copies its nine private fields out by reflection and rebuilds it as
 * AcquiringConfiguration. The copy keeps every list Robolectric computed for the method. Only
 * shouldAcquire differs: it adds one package rule ahead of the inherited answer.
 */
package javax.microedition;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.MethodRef;

/**
 * Robolectric never loads "javax." classes into its sandbox, so the platform layer (and the
 * activity extending it) would see Android classes from outside the sandbox. This runner makes
 * the sandbox load javax.microedition.* itself (Android's own khronos classes excepted); all else
 * is Robolectric's configuration unchanged.
 */
public class PlatformTestRunner extends RobolectricTestRunner {

	public PlatformTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		InstrumentationConfiguration c = super.createClassLoaderConfig(method);
		// Argument order must match InstrumentationConfiguration's constructor, and each string
		// must match one of its private field names, or the copy breaks.
		return new AcquiringConfiguration(get(c, "classNameTranslations"), get(c, "interceptedMethods"),
				get(c, "instrumentedPackages"), get(c, "instrumentedClasses"), get(c, "classesToNotAcquire"),
				get(c, "packagesToNotAcquire"), get(c, "classesToNotInstrument"),
				get(c, "packagesToNotInstrument"), get(c, "classesToNotInstrumentRegex"));
	}

	@SuppressWarnings("unchecked")
	private static <T> T get(InstrumentationConfiguration c, String name) {
		try {
			Field f = InstrumentationConfiguration.class.getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(c);
		} catch (ReflectiveOperationException e) {
			// A missing or renamed field fails the run while the class loader is being set up,
			// rather than leaving a list out.
			throw new IllegalStateException(e);
		}
	}

	static class AcquiringConfiguration extends InstrumentationConfiguration {
		AcquiringConfiguration(Map<String, String> classNameTranslations, Collection<MethodRef> interceptedMethods,
				Collection<String> instrumentedPackages, Collection<String> instrumentedClasses,
				Collection<String> classesToNotAcquire, Collection<String> packagesToNotAcquire,
				Collection<String> classesToNotInstrument, Collection<String> packagesToNotInstrument,
				String classesToNotInstrumentRegex) {
			super(classNameTranslations, interceptedMethods, instrumentedPackages, instrumentedClasses,
					classesToNotAcquire, packagesToNotAcquire, classesToNotInstrument, packagesToNotInstrument,
					classesToNotInstrumentRegex);
		}

		@Override
		public boolean shouldAcquire(String name) {
			// For example, javax.microedition.lcdui.Canvas is acquired here, while anything under
			// javax.microedition.khronos falls through to the inherited rule.
			return (name.startsWith("javax.microedition.") && !name.startsWith("javax.microedition.khronos."))
					|| super.shouldAcquire(name);
		}
	}
}
