#!/usr/bin/env bash
# Run by the Maven build (generate-sources), after the AARs are copied to target/aars: unpacks
# each AAR, puts its classes in target/classes, and packages the app's and the libraries'
# resources with one aapt run, which writes R for the app and every library package.
set -e
cd target
rm -rf aar generated-sources/r packages.txt
mkdir -p aar generated-sources/r classes
res=()
for f in aars/*.aar; do
    d=aar/$(basename "$f" .aar)
    mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'; fi
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -n 1 | cut -d '"' -f 2 >> packages.txt
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
    --extra-packages "$(sort -u packages.txt | paste -sd : -)"
