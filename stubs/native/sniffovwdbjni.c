/* Stand-in for libsniffovwdbjni: the ovwdb natives of nvsniffer's OVwDb and servmon's Ovwdb call
   the static methods of stubs.ovwdb.SniffJni. */
#include <jni.h>

static jmethodID stub(JNIEnv *e, jclass *c, const char *name, const char *sig)
{
    *c = (*e)->FindClass(e, "stubs/ovwdb/SniffJni");
    return *c ? (*e)->GetStaticMethodID(e, *c, name, sig) : 0;
}
#define FWD(Type, name, sig, ...) jclass c; jmethodID m = stub(e, &c, name, sig); \
    return m ? (*e)->CallStatic##Type##Method(e, c, m, ##__VA_ARGS__) : 0
#define FWDV(name, sig) jclass c; jmethodID m = stub(e, &c, name, sig); \
    if (m) (*e)->CallStaticVoidMethod(e, c, m)
#define SNIFF(type, name) JNIEXPORT type JNICALL Java_com_syrerio_netview_nvsniffer_OVwDb_##name
#define SERVMON(type, name) JNIEXPORT type JNICALL Java_com_syrerio_netview_servmon_Ovwdb_##name
#define O "Ljava/lang/Object;"
#define S "Ljava/lang/String;"

/* nvsniffer */
SNIFF(jint, jniOVwDbInit)(JNIEnv *e, jclass k) { FWD(Int, "init", "()I"); }
SNIFF(void, jniOVwDone)(JNIEnv *e, jclass k) { FWDV("done", "()V"); }
SNIFF(jint, jniOVwError)(JNIEnv *e, jclass k) { FWD(Int, "error", "()I"); }
SNIFF(jint, jniOVwDbCreateField)(JNIEnv *e, jclass k, jstring name, jint type, jint flags) { FWD(Int, "createField", "(" S "II)I", name, type, flags); }
SNIFF(jint, jniOVwDbCreateObjectBySelectionName)(JNIEnv *e, jclass k, jstring name) { FWD(Int, "createObjectBySelectionName", "(" S ")I", name); }
SNIFF(jint, jniOVwDbFieldNameToFieldId)(JNIEnv *e, jclass k, jstring name) { FWD(Int, "fieldNameToFieldId", "(" S ")I", name); }
SNIFF(jint, jniOVwDbGetFieldEnumByValue)(JNIEnv *e, jclass k, jint id, jint field) { FWD(Int, "getFieldValue", "(II)I", id, field); }
SNIFF(jint, jniOVwDbGetFieldIntegerValue)(JNIEnv *e, jclass k, jint id, jint field) { FWD(Int, "getFieldValue", "(II)I", id, field); }
SNIFF(jboolean, jniOVwDbGetFieldBooleanValue)(JNIEnv *e, jclass k, jint id, jint field) { FWD(Boolean, "getFieldBooleanValue", "(II)Z", id, field); }
SNIFF(jint, jniOVwDbSetFieldEnumByValue)(JNIEnv *e, jclass k, jint id, jint field, jint v) { FWD(Int, "setFieldValue", "(III)I", id, field, v); }
SNIFF(jint, jniOVwDbSetFieldIntegerValue)(JNIEnv *e, jclass k, jint id, jint field, jint v) { FWD(Int, "setFieldValue", "(III)I", id, field, v); }
SNIFF(jint, jniOVwDbSetFieldBooleanValue)(JNIEnv *e, jclass k, jint id, jint field, jboolean v) { FWD(Int, "setFieldBooleanValue", "(IIZ)I", id, field, v); }
SNIFF(jint, jniOVwDbUnsetFieldValue)(JNIEnv *e, jclass k, jint id, jint field) { FWD(Int, "unsetFieldValue", "(II)I", id, field); }
SNIFF(jint, jniOVwDbListObjectsByFieldValue)(JNIEnv *e, jclass k, jobject list, jstring v) { FWD(Int, "listObjectsByFieldValue", "(" O S ")I", list, v); }
SNIFF(jint, jniOVwDbListObjectsByFieldValues)(JNIEnv *e, jclass k, jobject list) { FWD(Int, "listNodes", "(" O ")I", list); }
SNIFF(jstring, jniOVwDbObjectIdToSelectionName)(JNIEnv *e, jclass k, jint id) { FWD(Object, "objectIdToSelectionName", "(I)" S, id); }
SNIFF(jint, jniOVwDbSelectionNameToObjectId)(JNIEnv *e, jclass k, jstring name) { FWD(Int, "selectionNameToObjectId", "(" S ")I", name); }
SNIFF(jint, jniScheduleNewInstance)(JNIEnv *e, jclass k, jint minutes, jstring cmd) { FWD(Int, "scheduleNewInstance", "(I" S ")I", minutes, cmd); }

/* servmon */
SERVMON(jint, jniOvwdbInit)(JNIEnv *e, jclass k) { FWD(Int, "init", "()I"); }
SERVMON(void, jniOvwDone)(JNIEnv *e, jclass k) { FWDV("done", "()V"); }
SERVMON(jint, jniOvwError)(JNIEnv *e, jclass k) { FWD(Int, "error", "()I"); }
SERVMON(jint, jniOvwdbCreateField)(JNIEnv *e, jclass k, jstring name, jint type, jint flags) { FWD(Int, "createField", "(" S "II)I", name, type, flags); }
SERVMON(jint, jniOvwdbCreateObjectBySelectionName)(JNIEnv *e, jclass k, jstring name) { FWD(Int, "createObjectBySelectionName", "(" S ")I", name); }
SERVMON(jint, jniOvwdbDeleteObject)(JNIEnv *e, jclass k, jint id) { FWD(Int, "deleteObject", "(I)I", id); }
SERVMON(jint, jniOvwdbFieldNameToFieldId)(JNIEnv *e, jclass k, jstring name) { FWD(Int, "fieldNameToFieldId", "(" S ")I", name); }
SERVMON(jint, jniOvwdbGetFieldEnumByValue)(JNIEnv *e, jclass k, jint id, jint field) { FWD(Int, "getFieldValue", "(II)I", id, field); }
SERVMON(jint, jniOvwdbGetFieldIntegerValue)(JNIEnv *e, jclass k, jint id, jint field) { FWD(Int, "getFieldValue", "(II)I", id, field); }
SERVMON(jboolean, jniOvwdbGetFieldBooleanValue)(JNIEnv *e, jclass k, jint id, jint field) { FWD(Boolean, "getFieldBooleanValue", "(II)Z", id, field); }
SERVMON(jint, jniOvwdbSetFieldEnumByValue)(JNIEnv *e, jclass k, jint id, jint field, jint v) { FWD(Int, "setFieldValue", "(III)I", id, field, v); }
SERVMON(jint, jniOvwdbSetFieldIntegerValue)(JNIEnv *e, jclass k, jint id, jint field, jint v) { FWD(Int, "setFieldValue", "(III)I", id, field, v); }
SERVMON(jint, jniOvwdbSetFieldBooleanValue)(JNIEnv *e, jclass k, jint id, jint field, jboolean v) { FWD(Int, "setFieldBooleanValue", "(IIZ)I", id, field, v); }
SERVMON(jint, jniOvwdbUnsetFieldValue)(JNIEnv *e, jclass k, jint id, jint field) { FWD(Int, "unsetFieldValue", "(II)I", id, field); }
SERVMON(jint, jniOvwdbGetNodeObjectValues)(JNIEnv *e, jclass k, jobject node, jint id, jboolean related) { FWD(Int, "getNodeObjectValues", "(" O "IZ)I", node, id, related); }
SERVMON(jint, jniOvwdbListIpNodes)(JNIEnv *e, jclass k, jobject list) { FWD(Int, "listNodes", "(" O ")I", list); }
SERVMON(jstring, jniOvwdbObjectIdToSelectionName)(JNIEnv *e, jclass k, jint id) { FWD(Object, "objectIdToSelectionName", "(I)" S, id); }
SERVMON(jint, jniOvwdbSelectionNameToObjectId)(JNIEnv *e, jclass k, jstring name) { FWD(Int, "selectionNameToObjectId", "(" S ")I", name); }

/* trapd (Trapd of nvsniffer and servmon) and servmon's EventHandler, forwarded to stubs.trapd.TrapdJni */
static jmethodID trapd(JNIEnv *e, jclass *c, const char *name, const char *sig)
{ *c = (*e)->FindClass(e, "stubs/trapd/TrapdJni"); return *c ? (*e)->GetStaticMethodID(e, *c, name, sig) : 0; }
#define TFWD(Type, name, sig, ...) jclass c; jmethodID m = trapd(e, &c, name, sig); \
    return m ? (*e)->CallStatic##Type##Method(e, c, m, ##__VA_ARGS__) : -1
#define TFWDV(name, sig) jclass c; jmethodID m = trapd(e, &c, name, sig); if (m) (*e)->CallStaticVoidMethod(e, c, m)
#define SEND "(" S S S S ")I"
JNIEXPORT jint JNICALL Java_com_syrerio_netview_nvsniffer_Trapd_jniOpenEvent(JNIEnv *e, jclass k) { TFWD(Int, "openEvent", "()I"); }
JNIEXPORT void JNICALL Java_com_syrerio_netview_nvsniffer_Trapd_jniCloseEvent(JNIEnv *e, jclass k) { TFWDV("closeEvent", "()V"); }
JNIEXPORT jint JNICALL Java_com_syrerio_netview_nvsniffer_Trapd_jniSendEvent(JNIEnv *e, jclass k, jstring a, jstring b, jstring d, jstring f) { TFWD(Int, "sendEvent", SEND, a, b, d, f); }
JNIEXPORT jint JNICALL Java_com_syrerio_netview_servmon_Trapd_jniOpenEvent(JNIEnv *e, jclass k) { TFWD(Int, "openEvent", "()I"); }
JNIEXPORT void JNICALL Java_com_syrerio_netview_servmon_Trapd_jniCloseEvent(JNIEnv *e, jclass k) { TFWDV("closeEvent", "()V"); }
JNIEXPORT jint JNICALL Java_com_syrerio_netview_servmon_Trapd_jniSendEvent(JNIEnv *e, jclass k, jstring a, jstring b, jstring d, jstring f) { TFWD(Int, "sendEvent", SEND, a, b, d, f); }
JNIEXPORT jint JNICALL Java_com_syrerio_netview_servmon_EventHandler_jniPrepareForReceivingEvents(JNIEnv *e, jclass k, jint fd) { TFWD(Int, "prepareForReceivingEvents", "(I)I", fd); }
JNIEXPORT jint JNICALL Java_com_syrerio_netview_servmon_EventHandler_jniWaitForNextEvent(JNIEnv *e, jclass k, jobject s, jobject n, jobject g) { TFWD(Int, "waitForNextEvent", "(" O O O ")I", s, n, g); }
