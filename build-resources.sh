#!/bin/sh
# Called by the pom: unpacks every AAR, puts its classes into target/classes and compiles the app's
# and the AARs' resources with Debian's aapt into R classes and target/resources.ap_.
set -e
T=target
mkdir -p $T/aar $T/gen $T/classes
res=
pkgs=
for f in $(sed -n 's/^[^=]*:aar=//p' $T/aars.properties); do
    d=$T/aar/$(basename "$f" .aar)
    rm -rf "$d"
    unzip -qo "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes; fi
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    pkgs="$pkgs:$(sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q}' "$d/AndroidManifest.xml")"
done
# aapt 1 reads neither <id name=...> nor a format on an android: attribute.
find $T/aar -path '*/res/values*' -name '*.xml' | xargs sed -i \
    -e 's/<id name=/<item type="id" name=/' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/'
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/gen -F $T/resources.ap_ \
    -S src/main/res $res --extra-packages "${pkgs#:}"
javac -nowarn -d $T/classes $(find $T/gen -name R.java)
