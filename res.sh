#!/usr/bin/env bash
# Run by the build (generate-sources): unzips the AARs in target/aars, puts their classes into
# target/classes, and has aapt make R for the app and every AAR package, and the resource apk
# that Robolectric reads.
set -euo pipefail
cd target
for a in aars/*.aar; do
    mkdir -p "${a%.aar}"
    (cd "${a%.aar}" && jar xf "../${a##*/}")
done
mkdir -p classes r test-classes/com/android/tools
(cd classes && for j in ../aars/*/classes.jar ../aars/*/libs/*.jar; do [ ! -f "$j" ] || jar xf "$j"; done \
    && rm -rf META-INF)
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res \
    $(printf -- '-S %s ' aars/*/res) -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aars/*/AndroidManifest.xml | paste -sd:)" \
    -J r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    src/main/AndroidManifest.xml target/resources.ap_ com.zennevex.live > test-classes/com/android/tools/test_config.properties
