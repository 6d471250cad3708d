/* Stand-in for the runtime that runs the app's C# side (see README.md): the JNI half of
 * mono.android.Runtime. bind makes one native a libffi closure that boxes its arguments, calls
 * Runtime.dispatch with the managed method's name and unboxes the result. Types: references, Z, I, J. */
#include <jni.h>
#include <ffi.h>
#include <stdlib.h>
#include <string.h>

typedef struct { ffi_cif cif; int argc; char types[64]; jstring method; } binding;

static jclass runtime;
static jmethodID dispatch, box, unbox;

static ffi_type *ffi_of (char type)
{
	return type == 'Z' ? &ffi_type_uint8 : type == 'I' ? &ffi_type_sint32 : type == 'J' ? &ffi_type_sint64
		: type == 'V' ? &ffi_type_void : type == 'L' ? &ffi_type_pointer : NULL;
}

/* The letter of the type at *p, L for any reference; *p moves past it. */
static char next (const char **p)
{
	char type = **p;
	while (**p == '[')
		(*p)++;
	if (**p == 'L')
		*p = strchr (*p, ';');
	(*p)++;
	return type == '[' ? 'L' : type;
}

static void call (ffi_cif *cif, void *result, void **args, void *data)
{
	binding *b = data;
	JNIEnv *env = *(JNIEnv **) args[0];
	jobjectArray array = (*env)->NewObjectArray (env, b->argc, (*env)->FindClass (env, "java/lang/Object"), NULL);
	for (int i = 0; i < b->argc; i++) {
		char t = b->types[i];
		void *a = args[i + 2];
		jlong value = t == 'Z' ? *(jboolean *) a : t == 'I' ? *(jint *) a : t == 'J' ? *(jlong *) a : 0;
		(*env)->SetObjectArrayElement (env, array, i, t == 'L' ? *(jobject *) a : (*env)->CallStaticObjectMethod (env, runtime, box, value, (jchar) t));
	}
	jobject value = (*env)->CallStaticObjectMethod (env, runtime, dispatch, *(jobject *) args[1], b->method, array);
	char t = b->types[b->argc];
	if (t == 'L')
		*(jobject *) result = value;
	else if (t != 'V') {
		jlong v = value ? (*env)->CallStaticLongMethod (env, runtime, unbox, value) : 0;
		if (t == 'J')
			*(jlong *) result = v;
		else
			*(ffi_arg *) result = v;
	}
}

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind (JNIEnv *env, jclass cls, jclass target, jstring name, jstring descriptor, jstring method)
{
	if (!runtime) {
		runtime = (*env)->NewGlobalRef (env, cls);
		dispatch = (*env)->GetStaticMethodID (env, cls, "dispatch", "(Ljava/lang/Object;Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;");
		box = (*env)->GetStaticMethodID (env, cls, "box", "(JC)Ljava/lang/Object;");
		unbox = (*env)->GetStaticMethodID (env, cls, "unbox", "(Ljava/lang/Object;)J");
	}
	const char *n = (*env)->GetStringUTFChars (env, name, NULL), *d = (*env)->GetStringUTFChars (env, descriptor, NULL), *p = d + 1;
	binding *b = calloc (1, sizeof *b);
	ffi_type **types = calloc (64 + 2, sizeof *types), *result;
	types[0] = types[1] = &ffi_type_pointer; /* JNIEnv *, this */
	int ok = 1;
	while (*p != ')' && b->argc < 63) {
		b->types[b->argc] = next (&p);
		ok &= (types[b->argc + 2] = ffi_of (b->types[b->argc])) != NULL;
		b->argc++;
	}
	p++;
	b->types[b->argc] = next (&p);
	void *code;
	ffi_closure *closure = ffi_closure_alloc (sizeof (ffi_closure), &code);
	if (!ok || !(result = ffi_of (b->types[b->argc])) || ffi_prep_cif (&b->cif, FFI_DEFAULT_ABI, b->argc + 2, result, types) != FFI_OK
			|| ffi_prep_closure_loc (closure, &b->cif, call, b, code) != FFI_OK)
		(*env)->ThrowNew (env, (*env)->FindClass (env, "java/lang/UnsupportedOperationException"), d);
	else {
		b->method = (*env)->NewGlobalRef (env, method);
		JNINativeMethod native = { (char *) n, (char *) d, code };
		(*env)->RegisterNatives (env, target, &native, 1);
	}
	(*env)->ReleaseStringUTFChars (env, name, n);
	(*env)->ReleaseStringUTFChars (env, descriptor, d);
}
