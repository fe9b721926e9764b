#!/bin/sh
# Build step (run by Maven at generate-sources): unpacks the AARs (their classes onto the class
# paths, their res for aapt) and makes R and the resource package with Debian's aapt.
# $1: the framework-res.apk to build against.
set -e
t=target; mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res="-S src/main/res"; pkgs=com.ralbetro.commonuilibrary
for kind in main test; do
  out=$t/classes; [ $kind = test ] && out=$t/test-classes
  for f in $t/aar/$kind/*.aar; do
    [ -e "$f" ] || continue
    d=$t/aar/unpacked/$(basename $f .aar); rm -rf $d; mkdir -p $d
    python3 -m zipfile -e $f $d
    [ -f $d/classes.jar ] && python3 -m zipfile -e $d/classes.jar $out
    for j in $d/libs/*.jar; do [ -e "$j" ] && python3 -m zipfile -e $j $out; done
    if [ $kind = main ] && [ -d $d/res ]; then
      res="$res -S $d/res"
      pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" $res \
  --extra-packages $pkgs -A src/main/assets -J $t/generated-sources/r -F $t/resources.ap_
